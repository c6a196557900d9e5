/*
 * Receives one JSON object whose "p" member maps to type P and whose "g" member is kept as a raw
 * string.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class FollowAllFb{

	@SerializedName("p")
	private P P;

	@SerializedName("g")
	private String G;

	/**
	 * Stores the reference as given; null is accepted.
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
			"FollowAllFb{" + 
			"p = '" + P + '\'' + 
			",g = '" + G + '\'' + 
			"}";
		}
}
