/*
 * Gson deserializes an object with a "p" member into a P and a "g" member into a String. The
 * getters return whatever Gson stored, which is null for a missing member.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class FelixClearFbCookie{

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
        return "FelixClearFbCookie{p = '" + payload + "',g = '" + label + "'}";
    }
}
