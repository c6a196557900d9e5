package com.obdezo.instagram.net;

public class GaphqlRequestParam {
    public int first;
    public String after;
    public long fetch_media_item_count;
    public String fetch_media_item_cursor;
    public long fetch_comment_count;
    public long fetch_like;
    public long fetch_comment;
    public long id;
    public long max_id;

    /**
     * Only first and id are set here. The other numeric fields stay 0 and the strings stay null.
     */
    public GaphqlRequestParam(int first, long id) {
        this.first = first;
        this.id = id;
    }

    public GaphqlRequestParam() {
    }
}
