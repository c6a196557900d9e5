/*
 * Gson model for a JSON object with keys "p" and "g", bound by field annotations so that Gson
 * reads the fields directly.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class FelixCreationValidation{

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
		// Quotes each value, so a missing field prints as 'null'.
		return 
			"FelixCreationValidation{" + 
			"p = '" + P + '\'' + 
			",g = '" + G + '\'' + 
			"}";
		}
}
