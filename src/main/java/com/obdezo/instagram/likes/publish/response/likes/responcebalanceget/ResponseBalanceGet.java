/*
 * Gson model of the balance reply. Its Resp class is also used by the followers balance reply.
 */
package com.obdezo.instagram.likes.publish.response.likes.responcebalanceget;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of balance.get: {"resp": {"balance": ...}}.
 */
public class ResponseBalanceGet {

    @SerializedName("resp")
    private Resp resp;

    public Resp getResp() {
        return resp;
    }
}
