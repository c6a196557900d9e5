/*
 * Maps JSON keys "p" and "g" to a P and a String using SerializedName. The mutators exist for
 * manual construction; Gson bypasses them when reading.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class FelixCreationVideoUpload{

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
        return "FelixCreationVideoUpload{p = '" + payload + "',g = '" + label + "'}";
    }
}
