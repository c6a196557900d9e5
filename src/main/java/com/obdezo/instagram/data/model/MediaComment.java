/*
 * Holds one comment on a media item, filled by Gson and passed between Android components as a
 * Parcelable. Gson accepts two key spellings for the creation time and for the author, so either
 * JSON shape fills the same fields. likedCount and isDescription carry no annotations and are set
 * only by code, including the parcel round trip. Equality ignores id and looks only at the text
 * and the author.
 */
package com.obdezo.instagram.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class MediaComment implements Parcelable {

    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("text")
    private String text;
    /**
     * Filled from created_at or from created_time; if both keys appear, Gson keeps whichever it
     * reads last.
     */
    @Expose
    @SerializedName(value = "created_at", alternate = "created_time")
    private long createdAt;
    /**
     * Either owner or from in the JSON lands here.
     */
    @Expose
    @SerializedName(value = "owner", alternate = "from")
    private User owner;
    @Expose
    @SerializedName("viewer_has_liked")
    private boolean viewerHasLiked;

    private int likedCount;

    private boolean isDescription;

    public MediaComment() {
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public boolean isViewerHasLiked() {
        return viewerHasLiked;
    }

    public void setViewerHasLiked(boolean viewerHasLiked) {
        this.viewerHasLiked = viewerHasLiked;
    }

    public boolean isDescription() {
        return isDescription;
    }

    public void setDescription(boolean description) {
        isDescription = description;
    }

    public int getLikedCount() {
        return likedCount;
    }

    public void likedCountUp() {
        likedCount++;
    }

    /**
     * Not clamped: from 0 it becomes -1.
     */
    public void likedCountDown() {
        likedCount--;
    }

    public void setLikedCount(int likedCount) {
        this.likedCount = likedCount;
    }

    /**
     * Must read in writeToParcel's order: owner first, then id, text, createdAt and the three
     * local fields. The owner is loaded with MediaComment's class loader.
     */
    protected MediaComment(Parcel in) {
        owner = in.readParcelable(getClass().getClassLoader());
        this.id = in.readLong();
        this.text = in.readString();
        this.createdAt = in.readLong();
        viewerHasLiked = in.readByte() != 0;
        likedCount = in.readInt();
        isDescription = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the owner's class name before its data so that readParcelable
        // can recreate it; a null owner is written as a null marker.
        dest.writeParcelable(owner, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeLong(id);
        dest.writeString(text);
        dest.writeLong(createdAt);
        dest.writeByte((byte) (viewerHasLiked ? 1 : 0));
        dest.writeInt(likedCount);
        dest.writeByte((byte) (isDescription ? 1 : 0));
    }


    public static final Creator<MediaComment> CREATOR = new Creator<MediaComment>() {
        @Override
        public MediaComment createFromParcel(Parcel in) {
            return new MediaComment(in);
        }

        @Override
        public MediaComment[] newArray(int size) {
            return new MediaComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores id, createdAt and like state. For example, {id 1, text "hi", owner u} and {id 2,
     * text "hi", owner u} are equal, so a Set keeps only one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaComment that = (MediaComment) o;
        return Objects.equals(text, that.text) && Objects.equals(owner, that.owner);
    }

    /**
     * Built from the same two fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(text, owner);
    }

    @Override
    public String toString() {
        return "MediaComment{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", createdAt=" + createdAt +
                ", owner=" + owner +
                ", viewerHasLiked=" + viewerHasLiked +
                ", likedCount=" + likedCount +
                ", isDescription=" + isDescription +
                '}';
    }
}
