/*
 * Holds the Gson-mapped reply for an orders request: a day string, a boxed time, and a Resp that
 * groups Order entries into completed, current, frozen and canceled lists. Callers can read the
 * grouped lists through getResp, or call getAllOrders to get one flat list. getAllOrders merges
 * the current and completed lists and stamps each Order with a STATE_ORDER code, so the state
 * travels with the order after the grouping is lost.
 */
package com.obdezo.instagram.likes.publish.response.likes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseOrdersGet
{
	@SerializedName("day")
	private String mDay;

	public String getDay()
	{
		return mDay;
	}

	public void setDay(String day)
	{
		mDay = day;
	}

	/**
	 * State codes written into Order.state by getAllOrders; none of them equals 0, so an Order
	 * still holding 0 has not passed through getAllOrders.
	 */
	public static final int STATE_ORDER_COMPLETE = 1;
	public static final int STATE_ORDER_CURRENT = 2;
	public static final int STATE_ORDER_FREEZED= 3;
	public static final int STATE_ORDER_CANCELED = 4;

	@SerializedName("resp")
	private Resp mResp;

	public Resp getResp()
	{
		return mResp;
	}

	public void setResp(Resp resp)
	{
		mResp = resp;
	}

	/**
	 * A boxed Long, so it stays null when the reply has no time key, rather than reading 0 as a
	 * primitive would.
	 */
	@SerializedName("time")
	private Long mTime;

	public Long getTime()
	{
		return mTime;
	}

	public void setTime(Long time)
	{
		mTime = time;
	}

	/**
	 * Returns a new list with every current order followed by every completed one. For example, 2
	 * current and 3 completed give 5 entries, with indexes 0-1 holding state 2 and indexes 2-4
	 * holding state 1. The Order objects are the same instances held in resp, so their state is
	 * changed in place. resp and both lists must be non-null, or the loops throw a
	 * NullPointerException.
	 */
	public List<Order> getAllOrders()
	{
		List<Order> orders = new ArrayList<>(0);

		for(Order item : getResp().getCurrent())
		{
			item.setState(STATE_ORDER_CURRENT);
			orders.add(item);
		}

		for(Order item : getResp().getCompleate())
		{
			item.setState(STATE_ORDER_COMPLETE);
			orders.add(item);
		}


		return orders;
	}

	/**
	 * One order entry; its count, likes, ids and photo URL all arrive as strings, so numeric use
	 * needs a parse.
	 */
	public class Order
	{
		@SerializedName("cnt")
		private String mCnt;

		public String getCnt()
		{
			return mCnt;
		}

		public void setCnt(String cnt)
		{
			mCnt = cnt;
		}

		/**
		 * Carries no SerializedName and defaults to 0 until getAllOrders assigns a STATE_ORDER
		 * code.
		 */
		private int state = 0;

		public int getState()
		{
			return state;
		}

		public void setState(int state)
		{
			this.state = state;
		}

		@SerializedName("id")
		private String mId;

		public String getId()
		{
			return mId;
		}

		public void setId(String id)
		{
			mId = id;
		}

		@SerializedName("likes")
		private String mLikes;

		public String getLikes()
		{
			return mLikes;
		}

		public void setLikes(String likes)
		{
			mLikes = likes;
		}

		@SerializedName("photo_id")
		private String mPhotoId;

		public String getPhotoId()
		{
			return mPhotoId;
		}

		public void setPhotoId(String photoId)
		{
			mPhotoId = photoId;
		}

		@SerializedName("photo_url")
		private String mPhotoUrl;

		public String getPhotoUrl()
		{
			return mPhotoUrl;
		}

		public void setPhotoUrl(String photoUrl)
		{
			mPhotoUrl = photoUrl;
		}
	}

	/**
	 * Groups orders under the JSON keys compleate, current, freezed and canceled; each list is
	 * null when its key is absent from the reply.
	 */
	public class Resp
	{
		@SerializedName("compleate")
		private List<Order> mCompleate;

		public List<Order> getCompleate()
		{
			return mCompleate;
		}

		public void setCompleate(List<Order> compleate)
		{
			mCompleate = compleate;
		}

		@SerializedName("current")
		private List<Order> mCurrent;

		public List<Order> getCurrent()
		{
			return mCurrent;
		}

		public void setCurrent(List<Order> current)
		{
			mCurrent = current;
		}

		@SerializedName("freezed")
		private List<Order> mFreezed;

		public List<Order> getFreezed()
		{
			return mFreezed;
		}

		public void setFreezed(List<Order> freezed)
		{
			mFreezed = freezed;
		}

		@SerializedName("canceled")
		private List<Order> mCanceled;

		public List<Order> getCanceled()
		{
			return mCanceled;
		}

		public void setCanceled(List<Order> canceled)
		{
			mCanceled = canceled;
		}
	}
}
