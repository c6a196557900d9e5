/*
 * Gson model of the followers order follow reply. Its items reuse the order get RespItem class, so
 * both are read the same way.
 */
package com.obdezo.instagram.likes.publish.response.followers.responsefollowersorderfollow;

import com.google.gson.annotations.SerializedName;
import com.obdezo.instagram.likes.publish.response.followers.responseappgetorderfollower.RespItem;

import java.util.List;

/**
 * Reply of the followers order follow: {"resp": [next account]}, each item shaped like an item of
 * the order get reply.
 */
public class ResponseFollowersOrderFollow {

    /**
     * An empty array gives an empty list and a missing key gives null; either way there is no next
     * item.
     */
    @SerializedName("resp")
    private List<RespItem> resp;

    public List<RespItem> getResp() {
        return resp;
    }
}
