/*
 * Gson model of the resp object in the followers init reply. It carries like limits, an app token,
 * account and user ids, a balance, many ad settings and the nested AppData. Each JSON key maps to
 * one field with a plain getter and setter. A key missing from the reply leaves an int field at 0,
 * and a String, list or AppData field at null.
 */
package com.obdezo.instagram.likes.publish.response.followers.responseappinitfollowers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Resp {

	/**
	 * An int, while likes_hour_limit below is a String. The Java types follow the key's JSON form,
	 * so the two limits cannot be compared without a parse.
	 */
	@SerializedName("likes_limit")
	private int likesLimit;

	@SerializedName("ads_url")
	private String adsUrl;

	/**
	 * Comes from the server in this reply. Users of a token must deal with null when the key is
	 * absent.
	 */
	@SerializedName("app_token")
	private String appToken;

	/**
	 * Held as an int, not a boolean, so callers test it against numbers.
	 */
	@SerializedName("is_new")
	private int isNew;

	@SerializedName("likes_hour_limit")
	private String likesHourLimit;

	@SerializedName("repost_time")
	private int repostTime;

	@SerializedName("ads_button_id")
	private int adsButtonId;

	@SerializedName("ads_banner")
	private String adsBanner;

	@SerializedName("ads_button_banner")
	private String adsButtonBanner;

	/**
	 * Parsed as a list of Integers. It is null when the key is absent and empty when the JSON
	 * array is empty, so callers must check both cases.
	 */
	@SerializedName("ads_video_data")
	private List<Integer> adsVideoData;

	@SerializedName("ads_button_status")
	private int adsButtonStatus;

	/**
	 * Both account_id and user_id below are Strings here, unlike the int user_id in the
	 * order-follower items.
	 */
	@SerializedName("account_id")
	private String accountId;

	@SerializedName("ads_step_show")
	private String adsStepShow;

	/**
	 * The balance is text, not a number. Arithmetic on it needs a parse, and a non-numeric value
	 * would fail there.
	 */
	@SerializedName("balance")
	private String balance;

	@SerializedName("ads_button_popup_img")
	private String adsButtonPopupImg;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("ads_status")
	private int adsStatus;

	@SerializedName("ads_id")
	private int adsId;

	@SerializedName("ads_button_url")
	private String adsButtonUrl;

	/**
	 * Stays 0 when absent, the same as a real zero step, and ads_step_show is a String unlike this
	 * int.
	 */
	@SerializedName("ads_step_current")
	private int adsStepCurrent;

	/**
	 * The nested object is parsed into an AppData. It is null when the reply has no app_data key,
	 * so calls on it must check for null first.
	 */
	@SerializedName("app_data")
	private AppData appData;

	/**
	 * An int flag parsed straight from the JSON, with 0 when the key is missing.
	 */
	@SerializedName("test_account")
	private int testAccount;

	public void setLikesLimit(int likesLimit){
		this.likesLimit = likesLimit;
	}

	public int getLikesLimit(){
		return likesLimit;
	}

	public void setAdsUrl(String adsUrl){
		this.adsUrl = adsUrl;
	}

	public String getAdsUrl(){
		return adsUrl;
	}

	public void setAppToken(String appToken){
		this.appToken = appToken;
	}

	public String getAppToken(){
		return appToken;
	}

	public void setIsNew(int isNew){
		this.isNew = isNew;
	}

	public int getIsNew(){
		return isNew;
	}

	public void setLikesHourLimit(String likesHourLimit){
		this.likesHourLimit = likesHourLimit;
	}

	public String getLikesHourLimit(){
		return likesHourLimit;
	}

	public void setRepostTime(int repostTime){
		this.repostTime = repostTime;
	}

	public int getRepostTime(){
		return repostTime;
	}

	public void setAdsButtonId(int adsButtonId){
		this.adsButtonId = adsButtonId;
	}

	public int getAdsButtonId(){
		return adsButtonId;
	}

	public void setAdsBanner(String adsBanner){
		this.adsBanner = adsBanner;
	}

	public String getAdsBanner(){
		return adsBanner;
	}

	public void setAdsButtonBanner(String adsButtonBanner){
		this.adsButtonBanner = adsButtonBanner;
	}

	public String getAdsButtonBanner(){
		return adsButtonBanner;
	}

	public void setAdsVideoData(List<Integer> adsVideoData){
		this.adsVideoData = adsVideoData;
	}

	public List<Integer> getAdsVideoData(){
		return adsVideoData;
	}

	public void setAdsButtonStatus(int adsButtonStatus){
		this.adsButtonStatus = adsButtonStatus;
	}

	public int getAdsButtonStatus(){
		return adsButtonStatus;
	}

	public void setAccountId(String accountId){
		this.accountId = accountId;
	}

	public String getAccountId(){
		return accountId;
	}

	public void setAdsStepShow(String adsStepShow){
		this.adsStepShow = adsStepShow;
	}

	public String getAdsStepShow(){
		return adsStepShow;
	}

	public void setBalance(String balance){
		this.balance = balance;
	}

	public String getBalance(){
		return balance;
	}

	public void setAdsButtonPopupImg(String adsButtonPopupImg){
		this.adsButtonPopupImg = adsButtonPopupImg;
	}

	public String getAdsButtonPopupImg(){
		return adsButtonPopupImg;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setAdsStatus(int adsStatus){
		this.adsStatus = adsStatus;
	}

	public int getAdsStatus(){
		return adsStatus;
	}

	public void setAdsId(int adsId){
		this.adsId = adsId;
	}

	public int getAdsId(){
		return adsId;
	}

	public void setAdsButtonUrl(String adsButtonUrl){
		this.adsButtonUrl = adsButtonUrl;
	}

	public String getAdsButtonUrl(){
		return adsButtonUrl;
	}

	public void setAdsStepCurrent(int adsStepCurrent){
		this.adsStepCurrent = adsStepCurrent;
	}

	public int getAdsStepCurrent(){
		return adsStepCurrent;
	}

	public void setAppData(AppData appData){
		this.appData = appData;
	}

	public AppData getAppData(){
		return appData;
	}

	public void setTestAccount(int testAccount){
		this.testAccount = testAccount;
	}

	public int getTestAccount(){
		return testAccount;
	}

	/**
	 * Prints every field under its JSON key. The ad video list and the nested AppData appear
	 * through their own toString, and "null" is printed for absent parts.
	 */
	@Override
 	public String toString(){
		return 
			"Resp{" + 
			"likes_limit = '" + likesLimit + '\'' + 
			",ads_url = '" + adsUrl + '\'' + 
			",app_token = '" + appToken + '\'' + 
			",is_new = '" + isNew + '\'' + 
			",likes_hour_limit = '" + likesHourLimit + '\'' + 
			",repost_time = '" + repostTime + '\'' + 
			",ads_button_id = '" + adsButtonId + '\'' + 
			",ads_banner = '" + adsBanner + '\'' + 
			",ads_button_banner = '" + adsButtonBanner + '\'' + 
			",ads_video_data = '" + adsVideoData + '\'' + 
			",ads_button_status = '" + adsButtonStatus + '\'' + 
			",account_id = '" + accountId + '\'' + 
			",ads_step_show = '" + adsStepShow + '\'' + 
			",balance = '" + balance + '\'' + 
			",ads_button_popup_img = '" + adsButtonPopupImg + '\'' + 
			",user_id = '" + userId + '\'' + 
			",ads_status = '" + adsStatus + '\'' + 
			",ads_id = '" + adsId + '\'' + 
			",ads_button_url = '" + adsButtonUrl + '\'' + 
			",ads_step_current = '" + adsStepCurrent + '\'' + 
			",app_data = '" + appData + '\'' + 
			",test_account = '" + testAccount + '\'' + 
			"}";
		}
}
