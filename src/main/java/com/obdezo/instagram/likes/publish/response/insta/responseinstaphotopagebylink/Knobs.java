/*
 * Reads a JSON object of integer settings into three int fields through Gson; a missing key leaves
 * 0, which cannot be told apart from an explicit zero.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class Knobs{

	@SerializedName("captcha")
	private int captcha;

	/**
	 * The annotation keeps the colon in the JSON key, which a field name cannot contain.
	 */
	@SerializedName("acct:ntb")
	private int acctNtb;

	@SerializedName("cb")
	private int cb;

	public void setCaptcha(int captcha){
		this.captcha = captcha;
	}

	public int getCaptcha(){
		return captcha;
	}

	public void setAcctNtb(int acctNtb){
		this.acctNtb = acctNtb;
	}

	public int getAcctNtb(){
		return acctNtb;
	}

	public void setCb(int cb){
		this.cb = cb;
	}

	public int getCb(){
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
