/*
 * Top-level Gson model for a get-photo reply: a list of RespItem plus a time and a day string.
 */
package com.obdezo.instagram.likes.publish.response.likes.responseappgetphoto;

import com.google.gson.annotations.SerializedName;
import com.obdezo.instagram.likes.publish.response.likes.responseappphotolike.ResponseAppLikePhoto;

import java.util.ArrayList;
import java.util.List;

public class ResponseAppGetPhoto{

	@SerializedName("resp")
	private List<RespItem> resp;

	@SerializedName("time")
	private int time;

	@SerializedName("day")
	private String day;

	// Builds a single-item response from a like-photo response
	public ResponseAppGetPhoto(ResponseAppLikePhoto data)
	{
		// A fresh ArrayList keeps the list mutable, so callers can add further items after this
		// single one; time stays 0 and day stays null.
		resp = new ArrayList<>();
		resp.add(new RespItem(data));
	}

	/**
	 * Leaves resp null until Gson or setResp supplies it, so callers must check for null before
	 * iterating.
	 */
	public ResponseAppGetPhoto()
	{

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
			"ResponseAppGetPhoto{" + 
			"resp = '" + resp + '\'' + 
			",time = '" + time + '\'' + 
			",day = '" + day + '\'' + 
			"}";
		}
}
