/*
 * Holds the status field read from a JSON reply; isOk is true only when status equals "ok", and a
 * null status makes isOk throw.
 */
package com.obdezo.instagram.net.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @Expose
    @SerializedName("status")
    private String status;

    public boolean isOk() {
        return status.equals("ok");
    }
}
