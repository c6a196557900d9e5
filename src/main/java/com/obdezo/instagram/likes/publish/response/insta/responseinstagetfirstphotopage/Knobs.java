package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class Knobs{

	/**
	 * Primitive ints stay 0 when the key is absent, so a missing value and an explicit 0 look the
	 * same after parsing.
	 */
	@SerializedName("captcha")
	private int captcha;

	/**
	 * The key holds a colon, which no Java identifier can, so only this annotation binds it to the
	 * field.
	 */
	@SerializedName("acct:ntb")
	private int acctNtb;

	@SerializedName("cb")
	private int cb;

	/**
	 * Set captcha.
	 *
	 * @param captcha
	 *            Value to set.
	 */
	public void setCaptcha(int captcha) {
		this.captcha = captcha;
	} 

	/**
	 * Get captcha.
	 *
	 * @return Value of captcha.
	 */
	public int getCaptcha() {
		return captcha;
	} 

	/**
	 * Set acctNtb.
	 *
	 * @param acctNtb
	 *            Value to set.
	 */
	public void setAcctNtb(int acctNtb) {
		this.acctNtb = acctNtb;
	} 

	/**
	 * Get acctNtb.
	 *
	 * @return Value of acctNtb.
	 */
	public int getAcctNtb() {
		return acctNtb;
	} 

	/**
	 * Set cb.
	 *
	 * @param cb
	 *            Value to set.
	 */
	public void setCb(int cb) {
		this.cb = cb;
	} 

	/**
	 * Get cb.
	 *
	 * @return Value of cb.
	 */
	public int getCb() {
		return cb;
	} 

	@Override
 	public String toString(){
		return 
			"Knobs{" + 
			"captcha = '" + captcha + '\'' + 
			",acct:ntb = '" + acctNtb + '\'' + 
			",cb = '" + cb + '\'' + 
			"}";
		}
}
