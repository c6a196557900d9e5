/*
 * Gson model holding a "p" object typed P and a "g" string from one JSON object, with setters that
 * replace either value.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class HeaderScroll{

	@SerializedName("p")
	private P P;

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
		// Labels follow the JSON keys.
		return 
			"HeaderScroll{" + 
			"p = '" + P + '\'' + 
			",g = '" + G + '\'' + 
			"}";
		}
}
