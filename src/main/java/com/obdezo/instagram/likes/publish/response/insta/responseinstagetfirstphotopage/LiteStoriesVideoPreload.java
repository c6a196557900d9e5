package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class LiteStoriesVideoPreload{

	/**
	 * Filled from key "g". When the key is absent, the field stays null because Gson leaves
	 * unmatched fields untouched.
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
		// Nested P is rendered through its own toString, and a missing one prints as 'null'.
		return 
			"LiteStoriesVideoPreload{" + 
			"p = '" + detail + '\'' + 
			",g = '" + label + '\'' + 
			"}";
		}
}
