/*
 * Gson model of the follow reply. The result key is left unmapped, so callers see only the status
 * string.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseInstaFollow;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Instagram follow: {"result": "following", "status": "ok"}; only status is read.
 */
public class ResponseInstaFollowOk {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
