/*
 * Gson model of the like reply, reduced to its status string; Gson ignores every other key.
 */
package com.obdezo.instagram.likes.publish.response.insta;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Instagram like: {"status": "ok"}.
 */
public class ResponseInstaLikeOK {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
