/*
 * Same p/g shape as its neighbours: Gson reads "p" into a P and "g" into a String. Keeping it a
 * separate type lets the enclosing structure bind a distinct key to it.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class FelixCreationFbCrosspostingV2{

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
        return "FelixCreationFbCrosspostingV2{p = '" + payload + "',g = '" + label + "'}";
    }
}
