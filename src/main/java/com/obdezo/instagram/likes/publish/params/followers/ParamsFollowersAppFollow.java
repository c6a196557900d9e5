package com.obdezo.instagram.likes.publish.params.followers;

import com.obdezo.instagram.likes.publish.response.followers.responseappgetorderfollower.ResponseAppGetOrderFollower;

/**
 * Form fields of the followers order follow, and the account to follow on Instagram, taken from
 * the first order of the current reply. An empty or missing reply throws here. skip is "0" follow
 * or "1" skip.
 */
public class ParamsFollowersAppFollow {
    private String order_id;
    private String follower_id;
    private String skip = "0";
    private String info = "ok";

    public ParamsFollowersAppFollow(ResponseAppGetOrderFollower responseAppGetOrderFollower) {
        this.order_id = responseAppGetOrderFollower.getResp().get(0).getId();
        this.follower_id = responseAppGetOrderFollower.getResp().get(0).getFollowerId();
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getFollower_id() {
        return follower_id;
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
