/*
 * Holds one account's data as an ActiveAndroid row in the Users table, a Gson-mapped JSON object
 * and a Parcelable, all keyed by userId. Equality and hashing use only userId. The to* methods
 * copy the persisted fields into new Follow, Followed or Unfollowed objects. FansRepository counts
 * a user's activities through rating and ratingUp.
 */
package com.obdezo.instagram.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.framework.SearchResultItem;
import com.obdezo.instagram.data.framework.UserImpl;

import java.util.Objects;

@Table(name = "Users")
public class User extends Model implements Parcelable, UserImpl, SearchResultItem {

    /**
     * The unique column with IGNORE makes SQLite skip an insert whose userId already exists, so
     * the first stored row is kept.
     */
    @Expose
    @SerializedName("id")
    @Column(name = "userId", unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    private long userId;
    @Column(name = "username")
    private String username;
    @Column(name = "full_name")
    private String full_name;
    /**
     * Gson fills this from "profile_pic_url" or, when that key is absent, from "profile_picture".
     */
    @Column(name = "profile_pic_url")
    @SerializedName(value = "profile_pic_url", alternate = {"profile_picture"})
    private String profile_pic_url;
    @Column(name = "typename")
    @Expose
    @SerializedName("__typename")
    private String typename;
    @Column(name = "rating")
    private int rating;
    @Column(name = "new")
    private boolean isNew;
    /**
     * The profile is a foreign-key column, so deleting or updating the referenced row cascades to
     * this row in the database.
     */
    @Column(name = "UserProfile", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    private UserProfile userProfile;
    private int position;
    private long follower_count;
    private String byline;

    /**
     * ActiveAndroid creates instances through this no-argument constructor when loading rows.
     */
    public User() {
        super();
    }

    /**
     * isNew, userProfile and the in-memory fields keep their defaults here (false, null, 0).
     */
    public User(long userId, String username, String full_name, String profile_pic_url, String typename, int rating) {
        this.userId = userId;
        this.username = username;
        this.full_name = full_name;
        this.profile_pic_url = profile_pic_url;
        this.typename = typename;
        this.rating = rating;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getFull_name() {
        return full_name;
    }

    @Override
    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    @Override
    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    @Override
    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public String getByline() {
        return byline;
    }

    public void setByline(String byline) {
        this.byline = byline;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(long follower_count) {
        this.follower_count = follower_count;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @Override
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String getTypename() {
        return typename;
    }

    @Override
    public void setTypename(String typename) {
        this.typename = typename;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * FansRepository creates copies with rating 1 and calls this for each further activity by the
     * same user, so rating ends up as that user's activity count.
     */
    public void ratingUp() {
        this.rating++;
    }

    /**
     * Compares ids only, matching equals but without needing a User object.
     */
    public boolean isUserEquals(long id) {
        return this.userId == id;
    }

    /**
     * Copies the six persisted fields and passes the same UserProfile reference; isNew, position,
     * follower_count and byline are not carried over.
     */
    public Follow toFollow() {
        Follow f = new Follow();
        f.setUserId(userId);
        f.setUsername(username);
        f.setFull_name(full_name);
        f.setProfile_pic_url(profile_pic_url);
        f.setTypename(typename);
        f.setUserProfile(userProfile);
        f.setRating(rating);
        return f;
    }

    /**
     * Same field copy as toFollow, into a Followed.
     */
    public Followed toFollowed() {
        Followed f = new Followed();
        f.setUserId(userId);
        f.setUsername(username);
        f.setFull_name(full_name);
        f.setProfile_pic_url(profile_pic_url);
        f.setTypename(typename);
        f.setUserProfile(userProfile);
        f.setRating(rating);
        return f;
    }

    /**
     * Same field copy as toFollow, into an Unfollowed.
     */
    public Unfollowed toUnfollowed() {
        Unfollowed f = new Unfollowed();
        f.setUserId(userId);
        f.setUsername(username);
        f.setFull_name(full_name);
        f.setProfile_pic_url(profile_pic_url);
        f.setTypename(typename);
        f.setUserProfile(userProfile);
        f.setRating(rating);
        return f;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one without the other
     * garbles every field after the change.
     */
    protected User(Parcel in) {
        userId = in.readLong();
        username = in.readString();
        full_name = in.readString();
        profile_pic_url = in.readString();
        typename = in.readString();
        rating = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only six fields are written, so an unparceled User has isNew false, a null userProfile and
     * zero position and follower_count.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(username);
        dest.writeString(full_name);
        dest.writeString(profile_pic_url);
        dest.writeString(typename);
        dest.writeInt(rating);
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    /**
     * Two objects are equal only if they have the same runtime class and the same userId, so a
     * subclass instance never equals a plain User with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        return userId == user.userId;
    }

    /**
     * Hashes only userId, keeping it consistent with equals for sets and maps.
     */
    @Override
    public int hashCode() {

        return Objects.hash(userId);
    }

    @Override
    public String toString() {
        return "User{" +
                "userId=" + userId +
                ", username='" + username + '\'' +
                ", full_name='" + full_name + '\'' +
                ", profile_pic_url='" + profile_pic_url + '\'' +
                ", typename='" + typename + '\'' +
                ", rating=" + rating +
                ", isNew=" + isNew +
                ", userProfile=" + userProfile +
                ", position=" + position +
                ", follower_count=" + follower_count +
                '}';
    }
}
