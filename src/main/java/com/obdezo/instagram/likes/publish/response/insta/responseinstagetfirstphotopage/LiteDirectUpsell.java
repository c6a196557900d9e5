package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class LiteDirectUpsell{

	/**
	 * Gson reads key "g" into this field. Changing the annotation value stops it from being
	 * filled.
	 */
	@SerializedName("g")
	private String label;

	@SerializedName("p")
	private P detail;

	/**
	 * Set detail.
	 *
	 * @param detail
	 *            Value to set.
	 */
	public void setP(P detail) {
		this.detail = detail;
	} 

	/**
	 * Get detail.
	 *
	 * @return Value of detail.
	 */
	public P getP() {
		return detail;
	} 

	/**
	 * Set label.
	 *
	 * @param label
	 *            Value to set.
	 */
	public void setG(String label) {
		this.label = label;
	} 

	/**
	 * Get label.
	 *
	 * @return Value of label.
	 */
	public String getG() {
		return label;
	} 

	@Override
 	public String toString(){
		// The output lists p before g, and a field whose key was absent shows as 'null'.
		return 
			"LiteDirectUpsell{" + 
			"p = '" + detail + '\'' + 
			",g = '" + label + '\'' + 
			"}";
		}
}
