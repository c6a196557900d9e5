/*
 * Pairs a P parsed from "p" with a String parsed from "g" when Gson deserializes the response.
 * Unmatched keys are skipped, and unmatched fields stay null.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class HeaderScroll{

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
        return "HeaderScroll{p = '" + payload + "',g = '" + label + "'}";
    }
}
