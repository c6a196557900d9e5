/*
 * Gson reads a two-key object into this class: "p" into a P field and "g" into a String field. The
 * class has no other state, and an absent key yields a null getter result.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class GeneralReporting{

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
        return "GeneralReporting{p = '" + payload + "',g = '" + label + "'}";
    }
}
