/*
 * Two-field JSON binding: key "p" parses into a P and key "g" into a String. Gson sets the private
 * fields reflectively rather than through setP and setG.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class FdGr{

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
        return "FdGr{p = '" + payload + "',g = '" + label + "'}";
    }
}
