/*
 * Reads a JSON object of named boolean switches into primitive fields through Gson; each key is
 * mapped by its annotation, and the getters use the is- prefix for booleans. Because the fields
 * are primitive, a key absent from the JSON leaves false, so absence and an explicit false look
 * the same to callers.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class Gatekeepers{

	@SerializedName("saa")
	private boolean saa;

	@SerializedName("sf")
	private boolean sf;

	@SerializedName("phone_qp")
	private boolean phoneQp;

	@SerializedName("vl")
	private boolean vl;

	@SerializedName("ld")
	private boolean ld;

	@SerializedName("seo")
	private boolean seo;

	@SerializedName("seoht")
	private boolean seoht;

	/**
	 * The key starts with a digit, which no Java identifier may do, so the field carries a
	 * prefixed name and the annotation keeps the JSON key.
	 */
	@SerializedName("2fac")
	private boolean jsonMember2fac;

	public void setSaa(boolean saa){
		this.saa = saa;
	}

	public boolean isSaa(){
		return saa;
	}

	public void setSf(boolean sf){
		this.sf = sf;
	}

	public boolean isSf(){
		return sf;
	}

	public void setPhoneQp(boolean phoneQp){
		this.phoneQp = phoneQp;
	}

	public boolean isPhoneQp(){
		return phoneQp;
	}

	public void setVl(boolean vl){
		this.vl = vl;
	}

	public boolean isVl(){
		return vl;
	}

	public void setLd(boolean ld){
		this.ld = ld;
	}

	public boolean isLd(){
		return ld;
	}

	public void setSeo(boolean seo){
		this.seo = seo;
	}

	public boolean isSeo(){
		return seo;
	}

	public void setSeoht(boolean seoht){
		this.seoht = seoht;
	}

	public boolean isSeoht(){
		return seoht;
	}

	public void setJsonMember2fac(boolean jsonMember2fac){
		this.jsonMember2fac = jsonMember2fac;
	}

	public boolean isJsonMember2fac(){
		return jsonMember2fac;
	}

	@Override
 	public String toString(){
		// Labels use the JSON keys, including 2fac, not the field names.
		return 
			"Gatekeepers{" + 
			"saa = '" + saa + '\'' + 
			",sf = '" + sf + '\'' + 
			",phone_qp = '" + phoneQp + '\'' + 
			",vl = '" + vl + '\'' + 
			",ld = '" + ld + '\'' + 
			",seo = '" + seo + '\'' + 
			",seoht = '" + seoht + '\'' + 
			",2fac = '" + jsonMember2fac + '\'' + 
			"}";
		}
}
