/*
 * Gson data holder that binds JSON key "p" to a P object and key "g" to a string. A field stays
 * null when its key is absent.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class FdGr{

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
		// A null field prints as 'null' inside the quotes.
		return 
			"FdGr{" + 
			"p = '" + payload + '\'' + 
			",g = '" + text + '\'' + 
			"}";
		}
}
