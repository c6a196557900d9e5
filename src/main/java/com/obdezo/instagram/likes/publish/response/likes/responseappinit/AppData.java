/*
 * Gson model for the app_data object nested in the init reply's Resp. It describes an update: its
 * type, text and URL, a minimum and maximum version, and the current version.
 */
package com.obdezo.instagram.likes.publish.response.likes.responseappinit;

import com.google.gson.annotations.SerializedName;

public class AppData {

	@SerializedName("update_type")
	private String updateType;

	@SerializedName("update_text")
	private String updateText;

	/**
	 * The min and max versions are strings while current_version is an int. Comparing them
	 * therefore needs a conversion by the caller, as this class does none.
	 */
	@SerializedName("update_version_min")
	private String updateVersionMin;

	@SerializedName("update_version_max")
	private String updateVersionMax;

	@SerializedName("update_url")
	private String updateUrl;

	/**
	 * A primitive, so a reply without current_version yields 0 rather than null.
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

	@Override
 	public String toString(){
		// Prints the fields under their JSON keys and quotes every value, including the int
		// current_version.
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
