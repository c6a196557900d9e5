/*
 * Gson model of the followers balance reply. It reuses the likes Resp class, so any change to that
 * class changes both replies.
 */
package com.obdezo.instagram.likes.publish.response.followers.responseappgetbalancefollowers;

import com.google.gson.annotations.SerializedName;
import com.obdezo.instagram.likes.publish.response.likes.responcebalanceget.Resp;

/**
 * Reply of the followers balance.get: {"resp": {"balance": ...}}, the same shape as the likes one.
 */
public class ResponseAppGetBalanceFollowers {

    /**
     * Null when the reply has no resp key, so check it before reading the balance.
     */
    @SerializedName("resp")
    private Resp resp;

    public Resp getResp() {
        return resp;
    }
}
