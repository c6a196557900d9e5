/*
 * Gson model of one entry in the order-follower reply's resp list, covering the follower, user,
 * photo and counter fields. Its only constructor also lets code build an entry from a
 * ResponseFollowersOrderFollow by copying the id, follower id and photo URL of that reply's first
 * item. Every other field keeps its default, null for strings and 0 for ints. toString prints the
 * fields under their JSON key names.
 */
package com.obdezo.instagram.likes.publish.response.followers.responseappgetorderfollower;

import com.google.gson.annotations.SerializedName;
import com.obdezo.instagram.likes.publish.response.followers.responsefollowersorderfollow.ResponseFollowersOrderFollow;

public class RespItem {

	/**
	 * Kept as a String even though user_id below is an int; the types follow how each key is
	 * parsed.
	 */
	@SerializedName("follower_id")
	private String followerId;

	@SerializedName("user_id")
	private int userId;

	@SerializedName("user_name")
	private String userName;

	/**
	 * Fields absent from the JSON stay 0, so 0 here can mean either "missing" or a real zero.
	 */
	@SerializedName("cnt")
	private int cnt;

	@SerializedName("id")
	private String id;

	@SerializedName("photo_url")
	private String photoUrl;

	@SerializedName("time")
	private int time;

	@SerializedName("type")
	private int type;

	@SerializedName("views")
	private int views;

	@SerializedName("likes")
	private int likes;

	/**
	 * Gson does not run this constructor when parsing JSON, because it takes an argument, so the
	 * copying only happens when code calls it directly.
	 */
	public RespItem(ResponseFollowersOrderFollow responseFollowersOrderFollow) {
		// With a null or empty source list nothing is copied, and id, followerId and photoUrl stay
		// null.
		if(responseFollowersOrderFollow.getResp() != null && responseFollowersOrderFollow.getResp().size() != 0) {

			// Only the first source item is used; any further items are ignored.
			setId(responseFollowersOrderFollow.getResp().get(0).getId());
			setFollowerId(responseFollowersOrderFollow.getResp().get(0).getFollowerId());
			setPhotoUrl(responseFollowersOrderFollow.getResp().get(0).getPhotoUrl());
		}
	}

	public void setFollowerId(String followerId){
		this.followerId = followerId;
	}

	public String getFollowerId(){
		return followerId;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setUserName(String userName){
		this.userName = userName;
	}

	public String getUserName(){
		return userName;
	}

	public void setCnt(int cnt){
		this.cnt = cnt;
	}

	public int getCnt(){
		return cnt;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setPhotoUrl(String photoUrl){
		this.photoUrl = photoUrl;
	}

	public String getPhotoUrl(){
		return photoUrl;
	}

	public void setTime(int time){
		this.time = time;
	}

	public int getTime(){
		return time;
	}

	public void setType(int type){
		this.type = type;
	}

	public int getType(){
		return type;
	}

	public void setViews(int views){
		this.views = views;
	}

	public int getViews(){
		return views;
	}

	public void setLikes(int likes){
		this.likes = likes;
	}

	public int getLikes(){
		return likes;
	}

	/**
	 * Labels use the JSON key names, so the output can be matched against the raw reply.
	 */
	@Override
 	public String toString(){
		return 
			"RespItem{" + 
			"follower_id = '" + followerId + '\'' + 
			",user_id = '" + userId + '\'' + 
			",user_name = '" + userName + '\'' + 
			",cnt = '" + cnt + '\'' + 
			",id = '" + id + '\'' + 
			",photo_url = '" + photoUrl + '\'' + 
			",time = '" + time + '\'' + 
			",type = '" + type + '\'' + 
			",views = '" + views + '\'' + 
			",likes = '" + likes + '\'' + 
			"}";
		}
}
