/*
 * Stores the two members of a JSON object, "p" as a P and "g" as a String, as Gson reads them.
 * Keys other than these two are ignored by Gson when it fills this class.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class FelixCreationDurationLimits{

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
        return "FelixCreationDurationLimits{p = '" + payload + "',g = '" + label + "'}";
    }
}
