/*
 * Gson model of the order-follower reply: a resp list of RespItem, plus a time and a day. Its
 * constructor builds a one-item list from a ResponseFollowersOrderFollow. Such an instance has
 * time 0 and a null day.
 */
package com.obdezo.instagram.likes.publish.response.followers.responseappgetorderfollower;

import com.google.gson.annotations.SerializedName;
import com.obdezo.instagram.likes.publish.response.followers.responsefollowersorderfollow.ResponseFollowersOrderFollow;

import java.util.ArrayList;
import java.util.List;

public class ResponseAppGetOrderFollower {

	@SerializedName("resp")
	private List<RespItem> resp;

	@SerializedName("time")
	private int time;

	@SerializedName("day")
	private String day;

	/**
	 * Always adds exactly one RespItem, even when the source reply is empty. In that case the list
	 * holds a single item whose fields are all null or 0, so callers cannot rely on an empty list
	 * to spot that case.
	 */
	public ResponseAppGetOrderFollower(ResponseFollowersOrderFollow responseFollowersOrderFollow) {
		// The list is created first because getResp() is used right after to append to it.
		setResp(new ArrayList<>());
		getResp().add(new RespItem(responseFollowersOrderFollow));
	}

	public void setResp(List<RespItem> resp){
		this.resp = resp;
	}

	public List<RespItem> getResp(){
		return resp;
	}

	public void setTime(int time){
		this.time = time;
	}

	public int getTime(){
		return time;
	}

	public void setDay(String day){
		this.day = day;
	}

	public String getDay(){
		return day;
	}

	@Override
 	public String toString(){
		return 
			"ResponseAppGetOrderFollower{" +
			"resp = '" + resp + '\'' + 
			",time = '" + time + '\'' + 
			",day = '" + day + '\'' + 
			"}";
		}
}
