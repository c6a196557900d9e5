/*
 * Gson fills this from "p" and "g", producing a P and a String. Both references start null, and
 * either stays null if the key is missing.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class GdprEuTos{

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
        return "GdprEuTos{p = '" + payload + "',g = '" + label + "'}";
    }
}
