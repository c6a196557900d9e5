/*
 * Parsed by Gson from keys "p" and "g", typed P and String respectively. A field keeps its null
 * default when its key does not appear in the object.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class ImageDowngrade{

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
        return "ImageDowngrade{p = '" + payload + "',g = '" + label + "'}";
    }
}
