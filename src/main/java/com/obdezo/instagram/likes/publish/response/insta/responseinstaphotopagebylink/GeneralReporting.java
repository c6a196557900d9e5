/*
 * Plain data holder for the "p" and "g" keys of one JSON object, populated by Gson through the
 * field annotations.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class GeneralReporting{

	@SerializedName("p")
	private P P;

	@SerializedName("g")
	private String G;

	public void setP(P p){
		this.P = p;
	}

	public P getP(){
		// Returns null if "p" was absent or null in the JSON.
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
			"GeneralReporting{" + 
			"p = '" + P + '\'' + 
			",g = '" + G + '\'' + 
			"}";
		}
}
