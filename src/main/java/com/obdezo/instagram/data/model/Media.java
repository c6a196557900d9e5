/*
 * Represents one media item both as an ActiveAndroid row in the Medias table and as a Parcelable
 * for passing between Android components. Only the @Column fields are persisted; location, like
 * state, comments, sidecar children, dimensions and the form flag live in memory. Identity for
 * equals and hashCode rests on itemId alone. update() refreshes the changing counters from a newer
 * copy. Parceling sends thirteen fields in a fixed order that the Parcel constructor must read
 * back identically.
 */
package com.obdezo.instagram.data.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;
import com.obdezo.instagram.data.UserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Several column names differ from their field names (liked, comment, thumbnail, typename), so
 * queries must use the column names.
 */
@Table(name = "Medias")
public class Media extends Model implements Parcelable {

    /**
     * The JSON key id and the itemId column both map here. ActiveAndroid's Model keeps its own
     * separate row id, so the two ids are not interchangeable.
     */
    @Column(name = "itemId")
    @SerializedName("id")
    private String itemId;
    @Column(name = "typename")
    private String __typename;
    @Column(name = "shortcode")
    private String shortcode;
    @Column(name = "liked")
    private long likedCount;
    @Column(name = "comment")
    private long commentCount;
    @Column(name = "thumbnail")
    private String thumbnail_src;
    @Column(name = "display_url")
    private String display_url;
    @Column(name = "video_url")
    private String video_url;
    @Column(name = "taken_at_timestamp")
    private long taken_at_timestamp;
    @Column(name = "video_view_count")
    private long video_view_count;
    @Column(name = "caption")
    private  String caption;
    private  Location location;
    @Column(name = "is_video")
    private boolean is_video;
    @Column(name = "comments_disabled")
    private boolean comments_disabled;
    @Column(name = "rating")
    private int rating;
    @Column(name = "owner")
    private User owner;
    /**
     * Both default to 0 and are neither stored nor parceled, so only values set in the current
     * process are available.
     */
    private int dimensionWidth;
    private int dimensionHeight;

    /**
     * Refreshes the three counters, the caption and the date from a newer copy; identity, URLs,
     * rating and owner stay as they are. itemId is not compared, so the caller must pass the same item.
     */
    public void update(Media updatedMedia) {
        this.likedCount = updatedMedia.getLikedCount();
        this.commentCount = updatedMedia.getCommentCount();
        this.video_view_count = updatedMedia.getVideo_view_count();
        this.caption = updatedMedia.getCaption();
        this.taken_at_timestamp = updatedMedia.getTaken_at_timestamp();
    }

    /**
     * In memory only, together with feedCommentsFormVisible; any Media rebuilt from a Parcel or
     * the table starts with both false.
     */
    private boolean viewer_has_liked;

    private boolean feedCommentsFormVisible;

    /**
     * Declared with CASCADE on delete and update, so the foreign key follows changes to the
     * referenced UserProfile row.
     */
    @Column(name = "UserProfile", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    private UserProfile userProfile;

    /**
     * Null until set, unlike comments, which starts as an empty list.
     */
    private List<Media> sidecarChildrens;

    /**
     * Starts empty rather than null. The getter hands out this live list, not a copy, and
     * setComments can replace it with any list, null included.
     */
    private List<MediaComment> comments = new ArrayList<>();

    public Media() {
        super();
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String id) {
        this.itemId = id;
    }

    public String get__typename() {
        return __typename;
    }

    public void set__typename(String __typename) {
        this.__typename = __typename;
    }

    public boolean isFeedCommentsFormVisible() {
        return feedCommentsFormVisible;
    }

    public void setFeedCommentsFormVisible(boolean feedCommentsFormVisible) {
        this.feedCommentsFormVisible = feedCommentsFormVisible;
    }

    public String getShortcode() {
        return shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public long getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(long count) {
        this.likedCount = count;
    }

    /**
     * Changes only the in-memory count; the liked column changes when the object is next saved
     * through ActiveAndroid.
     */
    public void likedCountUp() {
        this.likedCount += 1;
    }

    public void likedCountDown() {
        // Has no lower bound: from 0 it yields -1. The same holds for commentsCountDown.
        this.likedCount -= 1;
    }

    public void commentsCountUp() {
        this.commentCount += 1;
    }

    public void commentsCountDown() {
        this.commentCount -= 1;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long count) {
        this.commentCount = count;
    }

    public String getThumbnail_src() {
        return thumbnail_src;
    }

    public void setThumbnail_src(String thumbnail_src) {
        this.thumbnail_src = thumbnail_src;
    }

    public long getTaken_at_timestamp() {
        return taken_at_timestamp;
    }

    public void setTaken_at_timestamp(long taken_at_timestamp) {
        this.taken_at_timestamp = taken_at_timestamp;
    }

    public boolean isViewer_has_liked() {
        return viewer_has_liked;
    }

    public void setViewer_has_liked(boolean viewer_has_liked) {
        this.viewer_has_liked = viewer_has_liked;
    }

    public List<Media> getSidecarChildrens() {
        return sidecarChildrens;
    }

    public void setSidecarChildrens(List<Media> sidecarChildrens) {
        this.sidecarChildrens = sidecarChildrens;
    }

    public List<MediaComment> getComments() {
        return comments;
    }

    public void setComments(List<MediaComment> comments) {
        this.comments = comments;
    }


    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getDisplay_url() {
        return display_url;
    }

    public void setDisplay_url(String display_url) {
        this.display_url = display_url;
    }

    /**
     * The getter and setter are named user, while the field and column are named owner.
     */
    public User getUser() {
        return owner;
    }

    public void setUser(User user) {
        this.owner = user;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * For example, a rating of 4 becomes 5 in memory, and the rating column follows on the next
     * save.
     */
    public void ratingUp() {
        rating = rating + 1;
    }

    public boolean isComments_disabled() {
        return comments_disabled;
    }

    public void setComments_disabled(boolean comments_disabled) {
        this.comments_disabled = comments_disabled;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    /**
     * Must read the same types in the same order that writeToParcel wrote them. Fields not read
     * here keep their defaults, so display_url is null and comments is an empty list.
     */
    protected Media(Parcel in) {
        itemId = in.readString();
        __typename = in.readString();
        shortcode = in.readString();
        likedCount = in.readLong();
        commentCount = in.readLong();
        thumbnail_src = in.readString();
        video_url = in.readString();
        taken_at_timestamp = in.readLong();
        video_view_count = in.readLong();
        caption = in.readString();
        is_video = in.readByte() != 0;
        rating = in.readInt();
        // readValue restores whatever writeValue tagged, using User's class loader to find the
        // class; a null owner comes back as null.
        owner = (User) in.readValue(User.class.getClassLoader());
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    public boolean isVideo() {
        return is_video;
    }

    /**
     * Exact, case-sensitive match. __typename must be set, because a null value makes equals throw
     * a NullPointerException; the same holds for isSidecar.
     */
    public boolean isImage() {
        return __typename.equals("GraphImage");
    }

    public boolean isSidecar() {
        return __typename.equals("GraphSidecar");
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }

    public long getVideo_view_count() {
        return video_view_count;
    }

    public void setVideo_view_count(long video_view_count) {
        this.video_view_count = video_view_count;
    }

    public int getDimensionWidth() {
        return dimensionWidth;
    }

    public void setDimensionWidth(int dimensionWidth) {
        this.dimensionWidth = dimensionWidth;
    }

    public int getDimensionHeight() {
        return dimensionHeight;
    }

    public void setDimensionHeight(int dimensionHeight) {
        this.dimensionHeight = dimensionHeight;
    }

    public String getMimeType() {
        return is_video ? "video/*" :"image/*";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares itemId only, so a copy with different counts is still equal, and two objects with
     * null itemId are equal too. The getClass() check keeps a Media unequal to any subclass
     * instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Media media = (Media) o;
        return Objects.equals(itemId, media.itemId);
    }

    /**
     * Hashes the same single field that equals compares, so HashSet and HashMap lookups stay
     * consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(itemId);
    }

    /**
     * Writes thirteen fields. display_url, comments_disabled, location, userProfile,
     * sidecarChildrens, comments, the dimensions and the two in-memory flags are not sent. Any
     * change here needs the matching change in Media(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(__typename);
        dest.writeString(shortcode);
        dest.writeLong(likedCount);
        dest.writeLong(commentCount);
        dest.writeString(thumbnail_src);
        dest.writeString(video_url);
        dest.writeLong(taken_at_timestamp);
        dest.writeLong(video_view_count);
        dest.writeString(caption);
        dest.writeByte((byte) (is_video ? 1 : 0));
        dest.writeInt(rating);
        // writeValue needs owner to be a type Parcel can marshal, or null; otherwise it throws at
        // runtime.
        dest.writeValue(owner);
    }

    @Override
    public String toString() {
        return "Media{" +
                "itemId='" + itemId + '\'' +
                ", __typename='" + __typename + '\'' +
                ", shortcode='" + shortcode + '\'' +
                ", likedCount=" + likedCount +
                ", commentCount=" + commentCount +
                ", thumbnail_src='" + thumbnail_src + '\'' +
                ", display_url='" + display_url + '\'' +
                ", video_url='" + video_url + '\'' +
                ", taken_at_timestamp=" + taken_at_timestamp +
                ", video_view_count=" + video_view_count +
                ", caption='" + caption + '\'' +
                ", location=" + location +
                ", is_video=" + is_video +
                ", comments_disabled=" + comments_disabled +
                ", rating=" + rating +
                ", owner=" + owner +
                ", dimensionWidth=" + dimensionWidth +
                ", dimensionHeight=" + dimensionHeight +
                ", viewer_has_liked=" + viewer_has_liked +
                ", feedCommentsFormVisible=" + feedCommentsFormVisible +
                ", userProfile=" + userProfile +
                ", sidecarChildrens=" + sidecarChildrens +
                ", comments=" + comments +
                ", mCurrentViewRect=" + mCurrentViewRect +
                '}';
    }

    /**
     * Final, so the same Rect instance is kept. It is printed by toString but is neither stored
     * nor parceled.
     */
    private final Rect mCurrentViewRect = new Rect();

    /**
     * @return true if view is partially out of screen from the top of screen
     */
    private boolean viewIsPartiallyHiddenTop() {
        return mCurrentViewRect.top > 0;
    }

    /**
     * @return true if view is partially out of screen from the bottom of screen
     */
    private boolean viewIsPartiallyHiddenBottom(int bottomBoundary) {
        // True only when bottom lies strictly between 0 and bottomBoundary. With a boundary of
        // 1920, a bottom of 1000 gives true, while 0 or 1920 gives false.
        return mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < bottomBoundary;
    }
}
