/*
 * Binds a JSON object's "p" and "g" keys to fields through Gson annotations, exposing them with
 * getters and setters.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class GdprEuTos{

	@SerializedName("p")
	private P P;

	/**
	 * Kept as the raw JSON string.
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
			"GdprEuTos{" + 
			"p = '" + P + '\'' + 
			",g = '" + G + '\'' + 
			"}";
		}
}
