/*
 * Gson target for a JSON object with a "p" member typed P and a "g" string, both set by reflection
 * on the fields.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class GdprRowTos{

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
		// Output quotes both values.
		return 
			"GdprRowTos{" + 
			"p = '" + P + '\'' + 
			",g = '" + G + '\'' + 
			"}";
		}
}
