package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class Loggedout{

	/**
	 * Only the JSON key "g" matters for parsing. The field and the accessor names can differ from
	 * each other without effect.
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
		// Fields print in order p then g, and an absent key yields 'null'.
		return 
			"Loggedout{" + 
			"p = '" + detail + '\'' + 
			",g = '" + label + '\'' + 
			"}";
		}
}
