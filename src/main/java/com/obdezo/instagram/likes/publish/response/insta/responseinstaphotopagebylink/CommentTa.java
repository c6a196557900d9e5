/*
 * Gson data holder that fills a P object from JSON key "p" and a string from key "g". Either field
 * stays null when its key is missing.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class CommentTa{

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
			"CommentTa{" + 
			"p = '" + payload + '\'' + 
			",g = '" + text + '\'' + 
			"}";
		}
}
