/*
 * Gson model of the photo.like reply. Its items reuse the photo.get RespItem, so the next photo is
 * read like a fetched one.
 */
package com.obdezo.instagram.likes.publish.response.likes.responseappphotolike;

import com.google.gson.annotations.SerializedName;
import com.obdezo.instagram.likes.publish.response.likes.responseappgetphoto.RespItem;

import java.util.List;

/**
 * Reply of photo.like: {"resp": [next photo]}, each item shaped like a photo.get item.
 */
public class ResponseAppLikePhoto {

    /**
     * An empty array gives an empty list and a missing key gives null; both mean there is no next
     * photo.
     */
    @SerializedName("resp")
    private List<RespItem> resp;

    public List<RespItem> getResp() {
        return resp;
    }
}
