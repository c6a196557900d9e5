package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class Msisdn{

	@SerializedName("g")
	private String label;

	/**
	 * Gson binds key "p" to this P field. If the response lacks the key, the field stays null.
	 */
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
		// Each value is quoted regardless of type, so a null field shows as 'null'.
		return 
			"Msisdn{" + 
			"p = '" + detail + '\'' + 
			",g = '" + label + '\'' + 
			"}";
		}
}
