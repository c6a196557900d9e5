/*
 * Gson model of the likes app.init reply. Resp is this package's own class, not the followers one.
 */
package com.obdezo.instagram.likes.publish.response.likes.responseappinit;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app.init: {"resp": {...}}.
 */
public class ResponseAppInit {

    @SerializedName("resp")
    private Resp resp;

    public Resp getResp() {
        return resp;
    }
}
