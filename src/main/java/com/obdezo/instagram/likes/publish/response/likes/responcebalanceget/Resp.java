/*
 * Gson model for a balance reply holding a single float balance.
 */
package com.obdezo.instagram.likes.publish.response.likes.responcebalanceget;

import com.google.gson.annotations.SerializedName;

public class Resp
{
	@SerializedName("balance")
	private float balance;

	/**
	 * Takes an int, which is widened to float on assignment.
	 */
	public void setBalance(int balance)
	{
		this.balance = balance;
	}

	public float getBalance()
	{
		return balance;
	}

	@Override
	public String toString()
	{
		return "Resp{" +
				"balance = '" + balance + '\'' +
				"}";
	}

	/**
	 * Formats through String.valueOf(float), so a balance of 12 is returned as "12.0".
	 */
	public String getFomatedBalance()
	{
		return String.valueOf(getBalance());
	}
}
