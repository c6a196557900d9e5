package com.obdezo.instagram.likes.publish.params.likes;

/**
 * Form fields of photo.like: the liked photo, its order, and skip "0" like, "1" skip, "2" missing
 * media, with info "ok" or "missing media".
 */
public class ParamsAppPhotoLike {
    private String photo_id;
    private String order_id;
    private String skip;
    private String info;

    public ParamsAppPhotoLike(String photo_id, String order_id, String skip, String info) {
        this.photo_id = photo_id;
        this.order_id = order_id;
        this.skip = skip;
        this.info = info;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getSkip() {
        return skip;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
