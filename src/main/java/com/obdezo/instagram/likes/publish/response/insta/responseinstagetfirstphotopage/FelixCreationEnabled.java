/*
 * Gson binding that keeps a P from key "p" and a String from key "g". Each field defaults to null,
 * so an object lacking either key still parses without error.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class FelixCreationEnabled{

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
        return "FelixCreationEnabled{p = '" + payload + "',g = '" + label + "'}";
    }
}
