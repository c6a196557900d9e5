/*
 * Gson model of the app_data object nested in the init reply's resp. It holds an update type and
 * text, a minimum and maximum version, an update URL and the current version. Plain getters and
 * setters expose each key, and toString prints them under their JSON names.
 */
package com.obdezo.instagram.likes.publish.response.followers.responseappinitfollowers;

import com.google.gson.annotations.SerializedName;

public class AppData {

	@SerializedName("update_type")
	private String updateType;

	@SerializedName("update_text")
	private String updateText;

	/**
	 * The minimum and maximum versions are Strings while current_version is an int. Comparing them
	 * needs a parse, and a non-numeric value would fail there.
	 */
	@SerializedName("update_version_min")
	private String updateVersionMin;

	@SerializedName("update_version_max")
	private String updateVersionMax;

	@SerializedName("update_url")
	private String updateUrl;

	/**
	 * Stays 0 when the key is missing from the JSON.
	 */
	@SerializedName("current_version")
	private int currentVersion;

	public void setUpdateType(String updateType){
		this.updateType = updateType;
	}

	public String getUpdateType(){
		return updateType;
	}

	public void setUpdateText(String updateText){
		this.updateText = updateText;
	}

	public String getUpdateText(){
		return updateText;
	}

	public void setUpdateVersionMin(String updateVersionMin){
		this.updateVersionMin = updateVersionMin;
	}

	public String getUpdateVersionMin(){
		return updateVersionMin;
	}

	public void setUpdateVersionMax(String updateVersionMax){
		this.updateVersionMax = updateVersionMax;
	}

	public String getUpdateVersionMax(){
		return updateVersionMax;
	}

	public void setUpdateUrl(String updateUrl){
		this.updateUrl = updateUrl;
	}

	public String getUpdateUrl(){
		return updateUrl;
	}

	public void setCurrentVersion(int currentVersion){
		this.currentVersion = currentVersion;
	}

	public int getCurrentVersion(){
		return currentVersion;
	}

	/**
	 * Labels match the JSON keys, so logged output lines up with the raw reply.
	 */
	@Override
 	public String toString(){
		return 
			"AppData{" + 
			"update_type = '" + updateType + '\'' + 
			",update_text = '" + updateText + '\'' + 
			",update_version_min = '" + updateVersionMin + '\'' + 
			",update_version_max = '" + updateVersionMax + '\'' + 
			",update_url = '" + updateUrl + '\'' + 
			",current_version = '" + currentVersion + '\'' + 
			"}";
		}
}
