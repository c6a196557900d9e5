/*
 * Maps only message; status and any other key are dropped, and getMessage returns null when the
 * reply has no message key.
 */
package com.obdezo.instagram.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a refused two-factor reply, for example
 * {"message": "Please check the security code and try again.", "status": "fail"}.
 */
public class PhoneVerificationResponse {

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
