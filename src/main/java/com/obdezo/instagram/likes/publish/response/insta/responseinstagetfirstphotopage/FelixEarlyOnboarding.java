/*
 * Gson turns an object with "p" and "g" into this class, with "p" as a P and "g" as a String. Any
 * field whose key is absent in the source object stays null.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class FelixEarlyOnboarding{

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
        return "FelixEarlyOnboarding{p = '" + payload + "',g = '" + label + "'}";
    }
}
