/*
 * Carries one photo entry as Gson maps it from the photo JSON: photo and record ids, a user id,
 * cnt, likes and views counts, plus time, type, sex, shortcode, locale and URL. It can also be
 * built from a ResponseAppLikePhoto. In that case only the photo id, id and URL are copied, and
 * the other fields keep their Java defaults. ResponseAppGetPhoto holds these items in its resp
 * list.
 */
package com.obdezo.instagram.likes.publish.response.likes.responseappgetphoto;

import com.google.gson.annotations.SerializedName;
import com.obdezo.instagram.likes.publish.response.likes.responseappphotolike.ResponseAppLikePhoto;

/**
 * Represents the data attached to the photo
 */
public class RespItem
{

	@SerializedName("photo_id")
	private String photoId;

	/**
	 * The numeric keys in this class map to primitive ints, so a missing key reads as 0 and cannot
	 * be told apart from a real 0.
	 */
	@SerializedName("user_id")
	private int userId;

	@SerializedName("sex")
	private int sex;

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

	@SerializedName("shortcode")
	private String shortcode;

	@SerializedName("locale")
	private String locale;

	@SerializedName("views")
	private int views;

	@SerializedName("likes")
	private int likes;

	/**
	 * Copies photoId, id and photoUrl from the first entry of data's resp and ignores any further
	 * entries, so data.getResp() must hold at least one item. userId, sex, cnt, time, type, views
	 * and likes stay 0, and shortcode and locale stay null.
	 */
	public RespItem(ResponseAppLikePhoto data)
	{
		setPhotoId(data.getResp().get(0).getPhotoId());
		setId(data.getResp().get(0).getId());
		setPhotoUrl(data.getResp().get(0).getPhotoUrl());
	}

	/**
	 * Left empty so that Gson or a caller can fill the fields afterwards.
	 */
	public RespItem()
	{
	}

	public void setPhotoId(String photoId)
	{
		this.photoId = photoId;
	}

	public String getPhotoId()
	{
		return photoId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}

	public int getSex()
	{
		return sex;
	}

	public void setCnt(int cnt)
	{
		this.cnt = cnt;
	}

	public int getCnt()
	{
		return cnt;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public void setPhotoUrl(String photoUrl)
	{
		this.photoUrl = photoUrl;
	}

	public String getPhotoUrl()
	{
		return photoUrl;
	}

	public void setTime(int time)
	{
		this.time = time;
	}

	public int getTime()
	{
		return time;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	public void setShortcode(String shortcode)
	{
		this.shortcode = shortcode;
	}

	public String getShortcode()
	{
		return shortcode;
	}

	public void setLocale(String locale)
	{
		this.locale = locale;
	}

	public String getLocale()
	{
		return locale;
	}

	public void setViews(int views)
	{
		this.views = views;
	}

	public int getViews()
	{
		return views;
	}

	public void setLikes(int likes)
	{
		this.likes = likes;
	}

	public int getLikes()
	{
		return likes;
	}

	@Override
	public String toString()
	{
		// Lists every field under its JSON key, quoting each value; a null string prints as the
		// text null.
		return 
				"RespItem{" + 
				"photo_id = '" + photoId + '\'' + 
				",user_id = '" + userId + '\'' + 
				",sex = '" + sex + '\'' + 
				",cnt = '" + cnt + '\'' + 
				",id = '" + id + '\'' + 
				",photo_url = '" + photoUrl + '\'' + 
				",time = '" + time + '\'' + 
				",type = '" + type + '\'' + 
				",shortcode = '" + shortcode + '\'' + 
				",locale = '" + locale + '\'' + 
				",views = '" + views + '\'' + 
				",likes = '" + likes + '\'' + 
				"}";
		}
}
