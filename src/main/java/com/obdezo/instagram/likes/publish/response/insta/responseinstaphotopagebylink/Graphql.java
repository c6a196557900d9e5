/*
 * Wraps the "shortcode_media" member of a JSON object, so a parsed response reaches the media data
 * through getShortcodeMedia.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class Graphql{

	/**
	 * Null when the JSON lacks that key.
	 */
	@SerializedName("shortcode_media")
	private ShortcodeMedia shortcodeMedia;

	public void setShortcodeMedia(ShortcodeMedia shortcodeMedia){
		this.shortcodeMedia = shortcodeMedia;
	}

	public ShortcodeMedia getShortcodeMedia(){
		return shortcodeMedia;
	}

	@Override
 	public String toString(){
		return 
			"Graphql{" + 
			"shortcode_media = '" + shortcodeMedia + '\'' + 
			"}";
		}
}
