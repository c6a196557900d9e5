/*
 * Gson target holding a "p" member typed P and a "g" string taken from one JSON object.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class LiteVideoUpload{

	@SerializedName("p")
	private P P;

	/**
	 * Null when "g" is missing from the JSON.
	 */
	@SerializedName("g")
	private String G;

	public void setP(P p){
		this.P = p;
	}

	public P getP(){
		return P;
	}

	public void setG(String g){
		this.G = g;
	}

	public String getG(){
		return G;
	}

	@Override
 	public String toString(){
		return 
			"LiteVideoUpload{" + 
			"p = '" + P + '\'' + 
			",g = '" + G + '\'' + 
			"}";
		}
}
