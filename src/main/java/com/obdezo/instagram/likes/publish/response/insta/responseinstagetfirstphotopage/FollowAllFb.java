/*
 * Receives a P from key "p" and a String from key "g" during Gson parsing. A null result from
 * either getter means the key was absent or was JSON null.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class FollowAllFb{

    @SerializedName("p")
    private P payload;
    public void setP(P payload){
        this.payload  = payload;
    }
    public P getP(){
        return payload;
    }

    @SerializedName("g")
    private String  label;
    public void setG(String  label){
        this.label  = label;
    }
    public String  getG(){
        return label;
    }

    @Override
    public String toString() {
        return "FollowAllFb{p = '" + payload + "',g = '" + label + "'}";
    }
}
