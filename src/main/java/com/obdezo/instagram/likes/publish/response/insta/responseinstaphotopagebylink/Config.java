/*
 * Gson data holder for a JSON object whose "viewer" key fills a Viewer object and whose
 * "csrf_token" key fills a string. Both fields stay null when their keys are absent.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class Config{

	@SerializedName("viewer")
	private Viewer viewer;

	@SerializedName("csrf_token")
	private String csrfToken;

	public void setViewer(Viewer viewer){
		this.viewer = viewer;
	}

	public Viewer getViewer(){
		return viewer;
	}

	public void setCsrfToken(String csrfToken){
		this.csrfToken = csrfToken;
	}

	public String getCsrfToken(){
		return csrfToken;
	}

	@Override
 	public String toString(){
		// The token is labelled with its JSON key name, csrf_token, and a null value prints as
		// 'null'.
		return 
			"Config{" + 
			"viewer = '" + viewer + '\'' + 
			",csrf_token = '" + csrfToken + '\'' + 
			"}";
		}
}
