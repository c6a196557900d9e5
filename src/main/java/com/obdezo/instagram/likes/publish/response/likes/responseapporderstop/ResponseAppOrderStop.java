/*
 * Gson root of the order.stop reply. Check getResp() for null before reading the status.
 */
package com.obdezo.instagram.likes.publish.response.likes.responseapporderstop;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of order.stop: {"resp": {"status": "ok"}}.
 */
public class ResponseAppOrderStop {

    @SerializedName("resp")
    private Resp resp;

    public Resp getResp() {
        return resp;
    }
}
