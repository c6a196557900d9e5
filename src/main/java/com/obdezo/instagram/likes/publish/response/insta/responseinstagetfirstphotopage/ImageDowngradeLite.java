/*
 * Receives Gson's reading of an object whose "p" becomes a P and whose "g" becomes a String. The
 * SerializedName annotations, not the field names, decide which keys are read.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class ImageDowngradeLite{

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
        return "ImageDowngradeLite{p = '" + payload + "',g = '" + label + "'}";
    }
}
