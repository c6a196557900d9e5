/*
 * Gson-bound container for two JSON keys, "p" and "g", exposed through getters and setters.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class Imgopt{

	@SerializedName("p")
	private P P;

	/**
	 * Stays null unless the JSON supplies "g" or setG is called.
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
			"Imgopt{" + 
			"p = '" + P + '\'' + 
			",g = '" + G + '\'' + 
			"}";
		}
}
