/*
 * Holds one story reel's id, type name, title, thumbnail, expiry and latest-media values as a
 * plain bean. It can be sent between Android components through a Parcel, and all six fields
 * round-trip in a fixed order.
 */
package com.obdezo.instagram.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Does not override equals or hashCode, so two reels with the same id are equal only if they are
 * the same object.
 */
public class StoryReel implements Parcelable {

    private long id;
    private String __typename;
    private String title;
    private String thumbnail_src;
    private long expiring_at;
    private long latest_reel_media;

    public StoryReel() {
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String get__typename() {
        return __typename;
    }

    public void set__typename(String __typename) {
        this.__typename = __typename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail_src() {
        return thumbnail_src;
    }

    public long getLatest_reel_media() {
        return latest_reel_media;
    }

    public void setLatest_reel_media(long latest_reel_media) {
        this.latest_reel_media = latest_reel_media;
    }

    public void setThumbnail_src(String thumbnail_src) {
        this.thumbnail_src = thumbnail_src;
    }

    public long getExpiring_at() {
        return expiring_at;
    }

    public void setExpiring_at(long expiring_at) {
        this.expiring_at = expiring_at;
    }


    /**
     * Reads in writeToParcel's order.
     */
    protected StoryReel(Parcel in) {
        id = in.readLong();
        __typename = in.readString();
        title = in.readString();
        thumbnail_src = in.readString();
        expiring_at = in.readLong();
        latest_reel_media = in.readLong();
    }

    /**
     * Parcel finds this static field by name to rebuild single reels and arrays.
     */
    public static final Creator<StoryReel> CREATOR = new Creator<StoryReel>() {
        @Override
        public StoryReel createFromParcel(Parcel in) {
            return new StoryReel(in);
        }

        @Override
        public StoryReel[] newArray(int size) {
            return new StoryReel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract that StoryReel(Parcel) reads: a long, three strings, then two
     * longs. A new field must go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(__typename);
        dest.writeString(title);
        dest.writeString(thumbnail_src);
        dest.writeLong(expiring_at);
        dest.writeLong(latest_reel_media);
    }

    /**
     * Leaves out latest_reel_media, so logged output does not show it.
     */
    @Override
    public String toString() {
        return "StoryReel{" +
                "id=" + id +
                ", __typename='" + __typename + '\'' +
                ", title='" + title + '\'' +
                ", thumbnail_src='" + thumbnail_src + '\'' +
                ", expiring_at=" + expiring_at +
                '}';
    }
}
