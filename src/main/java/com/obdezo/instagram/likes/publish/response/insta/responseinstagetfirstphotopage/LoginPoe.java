package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class LoginPoe{

	/**
	 * Gson matches key "g" to this field. Editing the annotation value breaks the mapping, but
	 * renaming the field does not.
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
		// A null field, left so because its key was missing, prints as 'null'.
		return 
			"LoginPoe{" + 
			"p = '" + detail + '\'' + 
			",g = '" + label + '\'' + 
			"}";
		}
}
