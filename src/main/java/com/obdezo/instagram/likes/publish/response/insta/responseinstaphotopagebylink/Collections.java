/*
 * Gson data holder that reads JSON key "p" into a P object and key "g" into a string. Either field
 * stays null when its key is not present.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class Collections{

	@SerializedName("p")
	private P payload;

	@SerializedName("g")
	private String text;

	public void setP(P payload){
		this.payload = payload;
	}

	public P getP(){
		return payload;
	}

	public void setG(String text){
		this.text = text;
	}

	public String getG(){
		return text;
	}

	@Override
 	public String toString(){
		// A null value prints as 'null' between the quotes.
		return 
			"Collections{" + 
			"p = '" + payload + '\'' + 
			",g = '" + text + '\'' + 
			"}";
		}
}
