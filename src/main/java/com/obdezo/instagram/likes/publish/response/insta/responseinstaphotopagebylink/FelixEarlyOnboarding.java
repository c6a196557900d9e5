/*
 * Gson-bound pair of the JSON keys "p" and "g", with plain accessors and a debug string.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class FelixEarlyOnboarding{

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
		// Renders FelixEarlyOnboarding{p = 'null',g = 'x'} when only "g" was "x".
		return 
			"FelixEarlyOnboarding{" + 
			"p = '" + P + '\'' + 
			",g = '" + G + '\'' + 
			"}";
		}
}
