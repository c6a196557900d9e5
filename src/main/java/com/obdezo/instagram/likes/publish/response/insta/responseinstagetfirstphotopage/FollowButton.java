/*
 * Parsed by Gson from an object carrying a P at "p" and a String at "g". Fields are assigned by
 * reflection, and absent keys keep their null default.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class FollowButton{

    @SerializedName("p")
    private P payload;

    public void setP(P payload) {
        this.payload = payload;
    }

    public P getP() {
        return payload;
    }

    @SerializedName("g")
    private String label;

    public void setG(String label) {
        this.label = label;
    }

    public String getG() {
        return label;
    }

    @Override
    public String toString() {
        return "FollowButton{p = '" + payload + "',g = '" + label + "'}";
    }
}
