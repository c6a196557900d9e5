/*
 * Receives Gson output for an object with keys "p" (read as a P) and "g" (a String). Either field
 * is left null when its key is missing from the response.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class EbdsimLi{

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
        return "EbdsimLi{p = '" + payload + "',g = '" + label + "'}";
    }
}
