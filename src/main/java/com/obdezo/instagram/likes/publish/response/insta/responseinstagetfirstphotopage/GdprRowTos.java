/*
 * Holds the P found at JSON key "p" and the String found at key "g". The SerializedName values
 * must match the response keys exactly, or Gson leaves the fields null.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class GdprRowTos{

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
        return "GdprRowTos{p = '" + payload + "',g = '" + label + "'}";
    }
}
