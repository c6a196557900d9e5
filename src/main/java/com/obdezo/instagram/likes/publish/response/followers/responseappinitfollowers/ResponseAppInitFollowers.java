/*
 * Gson model of the followers app.init reply. Its Resp is this package's own class, not the likes
 * one.
 */
package com.obdezo.instagram.likes.publish.response.followers.responseappinitfollowers;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the followers app.init: {"resp": {...}}.
 */
public class ResponseAppInitFollowers {

    @SerializedName("resp")
    private Resp resp;

    public Resp getResp() {
        return resp;
    }
}
