/*
 * Gson maps each of the JSON keys purchaseToken, productId, status and likes to the String field
 * of the same name, and plain getters and setters read and write those fields.
 */
package com.obdezo.instagram.likes.publish.response.likes.responseapplikesbuy;

import com.google.gson.annotations.SerializedName;

public class Resp{

	@SerializedName("purchaseToken")
	private String purchaseToken;

	@SerializedName("productId")
	private String productId;

	@SerializedName("status")
	private String status;

	/**
	 * likes is kept as a String, so any numeric value has to be parsed by whoever reads it.
	 */
	@SerializedName("likes")
	private String likes;

	public void setPurchaseToken(String purchaseToken){
		this.purchaseToken = purchaseToken;
	}

	public String getPurchaseToken(){
		return purchaseToken;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public String getProductId(){
		return productId;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setLikes(String likes){
		this.likes = likes;
	}

	public String getLikes(){
		return likes;
	}

	/**
	 * Builds a debug string of all four fields; a null field prints as the word null.
	 */
	@Override
 	public String toString(){
		return 
			"Resp{" + 
			"purchaseToken = '" + purchaseToken + '\'' + 
			",productId = '" + productId + '\'' + 
			",status = '" + status + '\'' + 
			",likes = '" + likes + '\'' + 
			"}";
		}
}
