/*
 * ActiveAndroid table of per-account counters, such as guests, follows, likes, comments and top
 * positions, plus flags for whether follows and media have finished loading. update() merges a
 * freshly received state into this one: most counters only ever grow, while a few take the new
 * value outright. The Up methods raise single counters by one. Nothing here saves, so callers call
 * save() afterwards.
 */
package com.obdezo.instagram.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.util.Random;

/**
 * Model state user
 */

@Table(name = "UserState")
public class UserState extends Model
{

    /**
     * Gson maps the JSON "id" here. Because the column is unique with REPLACE on conflict, a row
     * with the same user_id replaces the existing one.
     */
    @SerializedName("id")
    @Column(name = "user_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private long userId;
    @Column(name = "guest")
    private long guest;
    @Column(name = "followed")
    private long followed;
    @Column(name = "follow")
    private long follow;
    @Column(name = "comment")
    private long comment;
    @Column(name = "like")
    private long like;
    @Column(name = "video")
    private long video;
    @Column(name = "friend")
    private long friend;
    @Column(name = "not_sub")
    private long not_sub;
    @Column(name = "you_not_sub")
    private long you_not_sub;
    @Column(name = "new_sub")
    private long new_sub;
    @Column(name = "new_likes")
    private long new_likes;
    @Column(name = "new_comments")
    private long new_comments;
    @Column(name = "unsub")
    private long unsub;
    @Column(name = "owner_to_timeline_media")
    private long owner_to_timeline_media;
    @Column(name = "top_at_likes")
    private long top_at_likes;
    @Column(name = "top_at_comments")
    private long top_at_comments;
    @Column(name = "top_at_tagged")
    private long top_at_tagged;
    /**
     * Set only through setters; update() leaves both loaded flags as they are, so they survive a
     * merge.
     */
    @Column(name = "follows_loaded")
    private boolean follows_loaded;
    @Column(name = "medias_loaded")
    private boolean medias_loaded;

    public UserState()
    {
        //init random UserId
        userId = new Random().nextLong();
    }

    /**
     * Most counters keep the larger of the two values: like 5 against an incoming 3 stays 5, and
     * against an incoming 7 becomes 7. followed, follow and owner_to_timeline_media take the
     * incoming value whenever it differs, so they can fall: followed 10 with an incoming 8 becomes
     * 8. userId and both loaded flags are left unchanged.
     */
    public void update(UserState userState)
    {
        // guest only grows, so an incoming 0 never resets it.
        if(userState.getGuest()>guest)
            guest = userState.getGuest();
        // Takes any change, unlike the max rule used for most counters.
        if(userState.getFollowed()!=followed)
            followed = userState.getFollowed();
        if(userState.getFollow()!=follow)
            follow = userState.getFollow();
        if(userState.getComment() > comment)
            comment = userState.getComment();
        if(userState.getLike() > like)
            like = userState.getLike();
        // video is read through getVideosCount(), the one getter not named after its field.
        if(userState.getVideosCount() > video)
            video = userState.getVideosCount();
        if(userState.getFriend() > friend)
            friend = userState.getFriend();
        if(userState.getNot_sub() > not_sub)
            not_sub = userState.getNot_sub();
        if(userState.getYou_not_sub() > you_not_sub)
            you_not_sub = userState.getYou_not_sub();
        if(userState.getNew_sub() > new_sub)
            new_sub = userState.getNew_sub();
        if(userState.getNew_likes() > new_likes)
            new_likes = userState.getNew_likes();
        if(userState.getNew_comments() > new_comments)
            new_comments = userState.getNew_comments();
        if(userState.getUnsub() > unsub)
            unsub = userState.getUnsub();
        // Replaced on any change, like followed and follow.
        if(userState.getOwner_to_timeline_media() != owner_to_timeline_media)
            owner_to_timeline_media = userState.getOwner_to_timeline_media();
        if(userState.getTop_at_likes() > top_at_likes)
            top_at_likes = userState.getTop_at_likes();
        if(userState.getTop_at_comments() > top_at_comments)
            top_at_comments = userState.getTop_at_comments();
        if(userState.getTop_at_tagged() > top_at_tagged)
            top_at_tagged = userState.getTop_at_tagged();
    }

    /**
     * Increments by one in memory only; persist with save().
     */
    public void friendUp(){
        friend = friend+1;
    }

    public void notSubUp(){
        not_sub = not_sub+1;
    }

    public void youNotSubUp(){
        you_not_sub = you_not_sub+1;
    }

    public void newSubUp(){
        new_sub = new_sub+1;
    }

    public void unSubUp(){
        unsub = unsub+1;
    }


    public boolean isMedias_loaded()
    {
        return medias_loaded;
    }

    public void setMedias_loaded(boolean medias_loaded)
    {
        this.medias_loaded = medias_loaded;
    }

    public boolean isFollows_loaded()
    {
        return follows_loaded;
    }

    public void setFollows_loaded(boolean follows_loaded)
    {
        this.follows_loaded = follows_loaded;
    }

    public long getTop_at_comments()
    {
        return top_at_comments;
    }

    public void setTop_at_comments(long top_at_comments)
    {
        this.top_at_comments = top_at_comments;
    }

    public long getNew_likes()
    {
        return new_likes;
    }

    public void setNew_likes(long new_likes)
    {
        this.new_likes = new_likes;
    }

    public long getTop_at_likes()
    {
        return top_at_likes;
    }

    public long getTop_at_tagged()
    {
        return top_at_tagged;
    }

    public void setTop_at_tagged(long top_at_tagged)
    {
        this.top_at_tagged = top_at_tagged;
    }

    public void setTop_at_likes(long top_at_likes)
    {
        this.top_at_likes = top_at_likes;
    }

    public long getNew_comments()
    {
        return new_comments;
    }

    public void setNew_comments(long new_comments)
    {
        this.new_comments = new_comments;
    }

    public long getUserId()
    {
        return userId;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public long getGuest()
    {
        return guest;
    }

    public void setGuest(long guest)
    {
        this.guest = guest;
    }

    public long getFollowed()
    {
        return followed;
    }

    public void setFollowed(long followed)
    {
        this.followed = followed;
    }

    public long getFollow()
    {
        return follow;
    }

    public void setFollow(long follow)
    {
        this.follow = follow;
    }

    public long getComment()
    {
        return comment;
    }

    public void setComment(long comment)
    {
        this.comment = comment;
    }

    public long getLike()
    {
        return like;
    }

    public void setLike(long like)
    {
        this.like = like;
    }

    public long getVideosCount()
    {
        return video;
    }

    public void setVideo(long video)
    {
        this.video = video;
    }

    public long getFriend()
    {
        return friend;
    }

    public void setFriend(long friend)
    {
        this.friend = friend;
    }

    public long getNot_sub()
    {
        return not_sub;
    }

    public void setNot_sub(long not_sub)
    {
        this.not_sub = not_sub;
    }

    public long getYou_not_sub()
    {
        return you_not_sub;
    }

    public void setYou_not_sub(long you_not_sub)
    {
        this.you_not_sub = you_not_sub;
    }

    public long getNew_sub()
    {
        return new_sub;
    }

    public void setNew_sub(long new_sub)
    {
        this.new_sub = new_sub;
    }

    public long getUnsub()
    {
        return unsub;
    }

    public void setUnsub(long unsub)
    {
        this.unsub = unsub;
    }

    public long getOwner_to_timeline_media()
    {
        return owner_to_timeline_media;
    }

    public void setOwner_to_timeline_media(long owner_to_timeline_media)
    {
        this.owner_to_timeline_media = owner_to_timeline_media;
    }

    @Override
    public String toString()
    {
        return "UserState{" +
                "userId=" + userId +
                ", guest=" + guest +
                ", followed=" + followed +
                ", follow=" + follow +
                ", comment=" + comment +
                ", like=" + like +
                ", video=" + video +
                ", friend=" + friend +
                ", not_sub=" + not_sub +
                ", you_not_sub=" + you_not_sub +
                ", new_sub=" + new_sub +
                ", new_likes=" + new_likes +
                ", new_comments=" + new_comments +
                ", unsub=" + unsub +
                ", owner_to_timeline_media=" + owner_to_timeline_media +
                ", top_at_likes=" + top_at_likes +
                ", top_at_comments=" + top_at_comments +
                ", top_at_tagged=" + top_at_tagged +
                ", follows_loaded=" + follows_loaded +
                ", medias_loaded=" + medias_loaded +
                '}';
    }
}
