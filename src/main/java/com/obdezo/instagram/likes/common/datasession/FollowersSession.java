package com.obdezo.instagram.likes.common.datasession;

import android.content.Context;

import com.obdezo.instagram.likes.publish.params.followers.ParamsFollowersAppFollow;
import com.obdezo.instagram.likes.publish.response.followers.responseappgetbalancefollowers.ResponseAppGetBalanceFollowers;
import com.obdezo.instagram.likes.publish.response.followers.responseappgetorderfollower.ResponseAppGetOrderFollower;
import com.obdezo.instagram.likes.publish.response.followers.responseappinitfollowers.ResponseAppInitFollowers;
import com.obdezo.instagram.likes.publish.response.followers.responsefollowersorderfollow.ResponseFollowersOrderFollow;
import com.obdezo.instagram.likes.publish.response.likes.ResponseOrdersGet;

public class FollowersSession {
    private ResponseAppInitFollowers responseAppInitFollowers;
    private ResponseAppGetBalanceFollowers responseAppGetBalanceFollowers;
    private ResponseAppGetOrderFollower responseAppGetOrderFollower;
    /**
     * Unlike its neighbours, this field holds request parameters rather than a response. The
     * getter returns the same instance that was set, so later changes made to that object are seen
     * by every reader.
     */
    private ParamsFollowersAppFollow paramsFollowersAppFollow;
    private ResponseFollowersOrderFollow responseFollowersOrderFollow;
    /**
     * Kept as a raw String, unlike the parsed response objects around it. Nothing is parsed or
     * validated when it is set.
     */
    private String paramsInstaProfilePageUser;
    /**
     * The type comes from the likes response package, and LikeSession has a field of the same
     * type. The two are separate fields, so setting one never updates the other.
     */
    private ResponseOrdersGet responseOrdersGet;
    private Context context;

    public FollowersSession(Context context) {
        this.context = context;
    }

    public void setResponseAppInitFollowers(ResponseAppInitFollowers responseAppInitFollowers) {
        this.responseAppInitFollowers = responseAppInitFollowers;
    }

    public ResponseAppInitFollowers getResponseAppInitFollowers() {
        return responseAppInitFollowers;
    }

    public void setResponseAppGetBalanceFollowers(ResponseAppGetBalanceFollowers responseAppGetBalanceFollowers) {
        this.responseAppGetBalanceFollowers = responseAppGetBalanceFollowers;
    }

    public ResponseAppGetBalanceFollowers getResponseAppGetBalanceFollowers() {
        return responseAppGetBalanceFollowers;
    }

    public void setResponseAppGetOrderFollower(ResponseAppGetOrderFollower responseAppGetOrderFollower) {
        this.responseAppGetOrderFollower = responseAppGetOrderFollower;
    }

    public ResponseAppGetOrderFollower getResponseAppGetOrderFollower() {
        return responseAppGetOrderFollower;
    }

    public void setParamsFollowersAppFollow(ParamsFollowersAppFollow paramsFollowersAppFollow) {
        this.paramsFollowersAppFollow = paramsFollowersAppFollow;
    }

    public ParamsFollowersAppFollow getParamsFollowersAppFollow() {
        return paramsFollowersAppFollow;
    }

    public void setResponseFollowersOrderFollow(ResponseFollowersOrderFollow responseFollowersOrderFollow) {
        this.responseFollowersOrderFollow = responseFollowersOrderFollow;
    }

    public ResponseFollowersOrderFollow getResponseFollowersOrderFollow() {
        return responseFollowersOrderFollow;
    }


    public void setParamsInstaProfilePageUser(String paramsInstaProfilePageUser) {
        this.paramsInstaProfilePageUser = paramsInstaProfilePageUser;
    }

    public String getParamsInstaProfilePageUser() {
        return paramsInstaProfilePageUser;
    }

    public void setResponseOrdersGet(ResponseOrdersGet responseOrdersGet) {
        this.responseOrdersGet = responseOrdersGet;
    }

    public ResponseOrdersGet getResponseOrdersGet() {
        return responseOrdersGet;
    }


}
