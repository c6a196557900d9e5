package com.obdezo.instagram.likes.publish.params.likes;

import com.obdezo.instagram.likes.publish.response.likes.responseappgetphoto.ResponseAppGetPhoto;

/**
 * The Instagram media to like, taken from the first photo of a photo.get reply. An empty or
 * missing reply throws here.
 */
public class ParamsInstaPhotoLike {
    private String photo_id;

    public ParamsInstaPhotoLike(ResponseAppGetPhoto responseAppGetPhoto) {
        this.photo_id = responseAppGetPhoto.getResp().get(0).getPhotoId();
    }

    public String getPhoto_id() {
        return photo_id;
    }
}
