/*
 * Holds a P parsed from JSON "p" and a String parsed from JSON "g". Only the SerializedName values
 * tie the fields to the JSON, since the Java names are payload and label.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class FelixCreationFbCrossposting{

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
        return "FelixCreationFbCrossposting{p = '" + payload + "',g = '" + label + "'}";
    }
}
