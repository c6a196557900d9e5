/*
 * Gson model for the resp object of the app init reply. It gathers account identifiers (user_id,
 * account_id, app_token, test_account), the like limits, balance and repost time, the ads
 * settings, and a nested AppData update block. Each field maps one JSON key directly and none is
 * derived, so every getter returns exactly what was parsed. Numeric keys bound to primitives read
 * 0 when missing, while string, list and AppData keys read null.
 */
package com.obdezo.instagram.likes.publish.response.likes.responseappinit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Resp {

	/**
	 * likes_limit is an int while likes_hour_limit below is a String, so comparing the two limits
	 * needs a parse first.
	 */
	@SerializedName("likes_limit")
	private int likesLimit;

	@SerializedName("ads_url")
	private String adsUrl;

	@SerializedName("app_token")
	private String appToken;

	/**
	 * A flag stored as an int rather than a boolean; it holds whatever number the reply sends, and
	 * 0 when absent.
	 */
	@SerializedName("is_new")
	private int isNew;

	@SerializedName("likes_hour_limit")
	private String likesHourLimit;

	/**
	 * A primitive int, so it reads 0 when repost_time is absent.
	 */
	@SerializedName("repost_time")
	private int repostTime;

	/**
	 * video_data_status and the ads_* integers are kept as raw ints; this class gives them no
	 * interpretation and checks no range.
	 */
	@SerializedName("video_data_status")
	private int videoDataStatus;

	@SerializedName("ads_button_id")
	private int adsButtonId;

	@SerializedName("ads_banner")
	private String adsBanner;

	@SerializedName("ads_button_banner")
	private String adsButtonBanner;

	/**
	 * A list of Long, so large numeric entries fit; it is null when the key is absent, not an
	 * empty list.
	 */
	@SerializedName("ads_video_data")
	private List<Long> adsVideoData;

	@SerializedName("ads_button_status")
	private int adsButtonStatus;

	/**
	 * account_id is an int while user_id below is a long, so the two ids differ in range and are
	 * not interchangeable as values.
	 */
	@SerializedName("account_id")
	private int accountId;

	@SerializedName("ads_step_show")
	private int adsStepShow;

	/**
	 * The balance arrives as a String here, unlike the float balance of the balance-get reply, so
	 * arithmetic on it needs a parse first.
	 */
	@SerializedName("balance")
	private String balance;

	@SerializedName("ads_button_popup_img")
	private String adsButtonPopupImg;

	/**
	 * A long, so user ids beyond the int range survive parsing.
	 */
	@SerializedName("user_id")
	private long userId;

	@SerializedName("ads_status")
	private int adsStatus;

	@SerializedName("ads_id")
	private int adsId;

	@SerializedName("ads_button_url")
	private String adsButtonUrl;

	/**
	 * ads_step_show and ads_step_current are independent ints; this class neither relates nor
	 * bounds them.
	 */
	@SerializedName("ads_step_current")
	private int adsStepCurrent;

	/**
	 * The nested update block is null when app_data is missing from the reply, so check it before
	 * reading its fields.
	 */
	@SerializedName("app_data")
	private AppData appData;

	@SerializedName("test_account")
	private int testAccount;

	public void setLikesLimit(int likesLimit)
	{
		this.likesLimit = likesLimit;
	}

	public int getLikesLimit()
	{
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

	public void setVideoDataStatus(int videoDataStatus){
		this.videoDataStatus = videoDataStatus;
	}

	public int getVideoDataStatus(){
		return videoDataStatus;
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

	public void setAdsVideoData(List<Long> adsVideoData){
		this.adsVideoData = adsVideoData;
	}

	public List<Long> getAdsVideoData(){
		return adsVideoData;
	}

	public void setAdsButtonStatus(int adsButtonStatus){
		this.adsButtonStatus = adsButtonStatus;
	}

	public int getAdsButtonStatus(){
		return adsButtonStatus;
	}

	public void setAccountId(int accountId){
		this.accountId = accountId;
	}

	public int getAccountId(){
		return accountId;
	}

	public void setAdsStepShow(int adsStepShow){
		this.adsStepShow = adsStepShow;
	}

	public int getAdsStepShow(){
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

	public void setUserId(long userId){
		this.userId = userId;
	}

	public long getUserId(){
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

	@Override
 	public String toString(){
		// Dumps all 23 fields under their JSON keys; app_data and ads_video_data are printed
		// through their own toString, and null values appear as the text null.
		return 
			"Resp{" + 
			"likes_limit = '" + likesLimit + '\'' +
			",ads_url = '" + adsUrl + '\'' + 
			",app_token = '" + appToken + '\'' + 
			",is_new = '" + isNew + '\'' + 
			",likes_hour_limit = '" + likesHourLimit + '\'' + 
			",repost_time = '" + repostTime + '\'' + 
			",video_data_status = '" + videoDataStatus + '\'' + 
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
