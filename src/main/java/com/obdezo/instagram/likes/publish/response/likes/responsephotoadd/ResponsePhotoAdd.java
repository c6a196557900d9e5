/*
 * Gson root of the add reply. Its Resp is this package's class with a single status field.
 */
package com.obdezo.instagram.likes.publish.response.likes.responsephotoadd;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of photo.add (and of the followers order add): {"resp": {"status": "ok"}}.
 */
public class ResponsePhotoAdd {

    @SerializedName("resp")
    private Resp resp;

    public Resp getResp() {
        return resp;
    }
}
