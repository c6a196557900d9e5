/*
 * Holds what Gson reads from an object carrying "p" and "g". The first becomes a P and the second
 * a String, and an absent key leaves its field null.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class EmptyFeed{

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
        return "EmptyFeed{p = '" + payload + "',g = '" + label + "'}";
    }
}
