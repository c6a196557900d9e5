/*
 * Gson data holder for five integer counts read from the JSON keys relationships, comments,
 * comment_likes, usertags and likes. The accessors only store and return them.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class ActivityCounts{

	/**
	 * Primitive ints default to 0, so after parsing, a missing key and a real count of zero look
	 * the same.
	 */
	@SerializedName("relationships")
	private int relationships;

	@SerializedName("comments")
	private int comments;

	@SerializedName("comment_likes")
	private int commentLikes;

	@SerializedName("usertags")
	private int usertags;

	@SerializedName("likes")
	private int likes;

	public void setRelationships(int relationships){
		this.relationships = relationships;
	}

	public int getRelationships(){
		return relationships;
	}

	public void setComments(int comments){
		this.comments = comments;
	}

	public int getComments(){
		return comments;
	}

	public void setCommentLikes(int commentLikes){
		this.commentLikes = commentLikes;
	}

	public int getCommentLikes(){
		return commentLikes;
	}

	public void setUsertags(int usertags){
		this.usertags = usertags;
	}

	public int getUsertags(){
		return usertags;
	}

	public void setLikes(int likes){
		this.likes = likes;
	}

	public int getLikes(){
		return likes;
	}

	@Override
 	public String toString(){
		// The labels use the JSON key names, so commentLikes appears as comment_likes, and each
		// number is wrapped in quotes.
		return 
			"ActivityCounts{" + 
			"relationships = '" + relationships + '\'' + 
			",comments = '" + comments + '\'' + 
			",comment_likes = '" + commentLikes + '\'' + 
			",usertags = '" + usertags + '\'' + 
			",likes = '" + likes + '\'' + 
			"}";
		}
}
