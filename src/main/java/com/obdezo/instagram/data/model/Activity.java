/*
 * Persists one activity event (a like, comment or tag) as an ActiveAndroid row whose fields are
 * also mapped from JSON through Gson annotations. The int type decides the kind through the
 * is-methods. toLike and toComment copy the shared fields into a new Like or Comment, subclasses
 * that carry their own @Table annotations. Each row links to a UserProfile whose updates and
 * deletes cascade to it.
 */
package com.obdezo.instagram.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.util.Constant;

/**
 * Модель действия инстаграм
 * Лайк или комментарий
 */
@Table(name = "Activities")
public class Activity extends Model {

    @SerializedName("id")
    @Column(name = "item_id")
    private String itemId;

    @Expose
    @SerializedName("type")
    @Column(name = "type")
    private int type;

    /**
     * Unique with IGNORE, so SQLite silently skips inserting a second row whose timestamp matches
     * an existing one; timestamp therefore acts as the duplicate key for stored activities.
     */
    @Expose
    @SerializedName("timestamp")
    @Column(name = "timestamp", unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    private long timestamp;

    @Expose
    @SerializedName("__typename")
    @Column(name = "typename")
    private String __typename;

    /**
     * Has only a column mapping and no Gson annotations; in this class it changes only through
     * setNew.
     */
    @Column(name = "new")
    private boolean isNew;

    @Column(name = "text")
    private String text;

    @Expose
    @SerializedName("user")
    @Column(name = "user")
    private User user;

    /**
     * Like isNew, this is column-only and in this class changes only through setFollowRequest.
     */
    @Column(name = "is_follow_request")
    private boolean isFollowRequest;

    @Expose
    @SerializedName("media")
    @Column(name = "media")
    private Media media;

    /**
     * Foreign key to the owning UserProfile; updating or deleting that profile row cascades to
     * this activity row.
     */
    @Column(name = "UserProfile", onUpdate = Column.ForeignKeyAction.CASCADE, onDelete = Column.ForeignKeyAction.CASCADE)
    private UserProfile userProfile;

    /**
     * Copies type, text, timestamp, typename, itemId, user and media into a new Like. isNew,
     * isFollowRequest and userProfile stay at their defaults, and user and media are the same
     * object references rather than copies.
     */
    public Like toLike() {
        Like like = new Like();
        like.setUser(user);
        like.setItemId(itemId);
        like.set__typename(__typename);
        like.setTimestamp(timestamp);
        like.setType(type);
        like.setText(text);
        like.setMedia(media);
        return like;
    }

    /**
     * Same copy as toLike but into a Comment; type is copied unchanged, so a like converted here
     * still reports isLike.
     */
    public Comment toComment() {
        Comment comment = new Comment();
        comment.setUser(user);
        comment.setItemId(itemId);
        comment.set__typename(__typename);
        comment.setTimestamp(timestamp);
        comment.setText(text);
        comment.setType(type);
        comment.setMedia(media);
        return comment;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The kind checks compare type with Constant values; a type matching none of them makes
     * isLike, isComment and isTagged all false.
     */
    public boolean isLike() {
        return type == Constant.EVENT_TYPE_LIKE;
    }

    public boolean isComment() {
        return type == Constant.EVENT_TYPE_COMMENT;
    }

    public boolean isTagged() {
        return type == Constant.EVENT_TYPE_TAGGED;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isFollowRequest() {
        return isFollowRequest;
    }

    public void setFollowRequest(boolean followRequest) {
        isFollowRequest = followRequest;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String get__typename() {
        return __typename;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void set__typename(String __typename) {
        this.__typename = __typename;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public String toString() {
        return "Activity{" +
                "itemId='" + itemId + '\'' +
                ", type=" + type +
                ", timestamp=" + timestamp +
                ", __typename='" + __typename + '\'' +
                ", isNew=" + isNew +
                ", text='" + text + '\'' +
                ", user=" + user +
                ", isFollowRequest=" + isFollowRequest +
                ", media=" + media +
                ", userProfile=" + userProfile +
                '}';
    }
}
