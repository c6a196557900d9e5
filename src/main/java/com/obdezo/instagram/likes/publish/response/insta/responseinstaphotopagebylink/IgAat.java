/*
 * Carries the "p" and "g" values of one JSON object once Gson has parsed it, each reachable by a
 * getter.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class IgAat{

	@SerializedName("p")
	private P P;

	@SerializedName("g")
	private String G;

	/**
	 * Overwrites any earlier value.
	 */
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
			"IgAat{" + 
			"p = '" + P + '\'' + 
			",g = '" + G + '\'' + 
			"}";
		}
}
