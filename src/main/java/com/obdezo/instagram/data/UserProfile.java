/*
 * ActiveAndroid table for an account's profile, found by username in CurrentUser.getProfile().
 * Each profile references one UserState row of counters and one Settings row, and the constructor
 * creates both. Child tables such as activities, media and follow lists point back through a
 * "UserProfile" column, which the getMany lookups use. update() merges fresh profile data into
 * this row, and toUser() and getUserData() copy fields into lighter model objects.
 */
package com.obdezo.instagram.data;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.obdezo.instagram.data.framework.UserImpl;
import com.obdezo.instagram.data.model.Activity;
import com.obdezo.instagram.data.model.Follow;
import com.obdezo.instagram.data.model.Followed;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.data.model.Unfollowed;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.data.model.UserData;

import java.util.List;

@Table(name = "UserProfiles")
public class UserProfile extends Model implements UserImpl
{

    @Column(name = "user_id")
    private long userId;

    @Column(name = "username")
    private String username;
    @Column(name = "full_name")
    private String full_name;
    @Column(name = "profile_pic_url")
    private String profile_pic_url;
    @Column(name = "typename")
    private String typename;
    @Column(name = "rating")
    private int rating;
    @Column(name = "biography")
    private String biography;
    @Column(name = "is_private")
    private boolean is_private;
    @Column(name = "user_state")
    private UserState userState;
    @Column(name = "settings")
    private Settings settings;

    /**
     * The new state and settings objects are unsaved; they must be saved before this profile so
     * its references have ids to store.
     */
    public UserProfile()
    {
        userState = new UserState();
        settings = new Settings();
    }

    /**
     * Copies the identity and profile fields but keeps this row's rating and settings. The state
     * is merged through UserState.update() rather than replaced when one exists. Nothing is saved
     * here.
     */
    public void update(UserProfile user){
        userId = user.getUserId();
        username = user.getUsername();
        full_name = user.getFull_name();
        profile_pic_url = user.getProfile_pic_url();
        typename = user.getTypename();
        biography = user.getBiography();
        is_private = user.isPrivate();
        if(getUserState()!=null){
            getUserState().update(user.getUserState());
        }else {
            setUserState(user.getUserState());
        }

    }

    public List<Activity> getActivities(){
        // Rows of the child table whose "UserProfile" column refers to this profile.
        return getMany(Activity.class, "UserProfile");
    }

    public List<Media> getMedias(){
        return getMany(Media.class, "UserProfile");
    }

    public List<Followed> getFollowed(){
        return getMany(Followed.class, "UserProfile");
    }

    public List<Follow> getFollow(){
        return getMany(Follow.class, "UserProfile");
    }

    public List<Unfollowed> getUnfollowed(){
        return getMany(Unfollowed.class, "UserProfile");
    }

    @Override
    public long getUserId()
    {
        return userId;
    }

    @Override
    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    @Override
    public String getUsername()
    {
        return username;
    }

    @Override
    public void setUsername(String username)
    {
        this.username = username;
    }

    @Override
    public String getFull_name()
    {
        return full_name;
    }

    @Override
    public void setFull_name(String full_name)
    {
        this.full_name = full_name;
    }

    @Override
    public String getProfile_pic_url()
    {
        return profile_pic_url;
    }

    @Override
    public void setProfile_pic_url(String profile_pic_url)
    {
        this.profile_pic_url = profile_pic_url;
    }

    /**
     * Returns the same value as isPrivate().
     */
    public boolean isIs_private()
    {
        return is_private;
    }

    public Settings getSettings()
    {
        return settings;
    }

    public void setSettings(Settings settings)
    {
        this.settings = settings;
    }

    public UserData getUserData(){
        // Carries the id, names, picture, biography and privacy flag; rating, typename and state
        // are left out.
        return new UserData(userId, username, full_name, profile_pic_url, biography, is_private);
    }

    public boolean isPrivate()
    {
        return is_private;
    }

    public void setIs_private(boolean is_private)
    {
        this.is_private = is_private;
    }

    @Override
    public String getTypename()
    {
        return typename;
    }

    @Override
    public void setTypename(String typename)
    {
        this.typename = typename;
    }

    public int getRating()
    {
        return rating;
    }

    public void setRating(int rating)
    {
        this.rating = rating;
    }

    public String getBiography()
    {
        return biography;
    }

    public void setBiography(String biography)
    {
        this.biography = biography;
    }

    public UserState getUserState()
    {
        return userState;
    }

    public void setUserState(UserState userState)
    {
        this.userState = userState;
    }

    public boolean isFirstLogin()
    {
        // True while no picture URL has been stored, whether null or empty, which holds for a
        // profile just created by CurrentUser.
        return TextUtils.isEmpty(profile_pic_url);
    }

    public User toUser(){
        // Only the picture, full name, username and id are copied.
        User user = new User();
        user.setProfile_pic_url(profile_pic_url);
        user.setFull_name(full_name);
        user.setUsername(username);
        user.setUserId(userId);
        return user;
    }

    @Override
    public String toString()
    {
        return "UserProfile{" +
                "userId=" + userId +
                ", username='" + username + '\'' +
                ", full_name='" + full_name + '\'' +
                ", profile_pic_url='" + profile_pic_url + '\'' +
                ", typename='" + typename + '\'' +
                ", rating=" + rating +
                ", biography='" + biography + '\'' +
                ", is_private=" + is_private +
                ", userState=" + userState +
                ", settings=" + settings +
                '}';
    }
}
