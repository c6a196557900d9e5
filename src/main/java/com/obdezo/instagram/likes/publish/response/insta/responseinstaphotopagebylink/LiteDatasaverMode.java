/*
 * Gson model for one JSON object carrying a "p" member typed P and a "g" string, with plain
 * accessors.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class LiteDatasaverMode{

	@SerializedName("p")
	private P P;

	/**
	 * Held exactly as it appears in the JSON.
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
			"LiteDatasaverMode{" + 
			"p = '" + P + '\'' + 
			",g = '" + G + '\'' + 
			"}";
		}
}
