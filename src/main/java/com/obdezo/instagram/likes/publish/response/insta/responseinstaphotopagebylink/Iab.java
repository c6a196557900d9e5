/*
 * Maps a JSON object's "p" and "g" keys onto two fields for Gson, with matching accessors and a
 * quoted debug string.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class Iab{

	@SerializedName("p")
	private P P;

	/**
	 * No validation; any string is kept.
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
			"Iab{" + 
			"p = '" + P + '\'' + 
			",g = '" + G + '\'' + 
			"}";
		}
}
