/*
 * Inner object of the order.stop reply; status is null when the key is absent.
 */
package com.obdezo.instagram.likes.publish.response.likes.responseapporderstop;

import com.google.gson.annotations.SerializedName;

public class Resp {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
