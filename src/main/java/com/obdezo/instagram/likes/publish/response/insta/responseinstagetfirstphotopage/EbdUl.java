/*
 * Gson binds a JSON object holding a P under "p" and a String under "g". Gson writes the fields
 * directly, so the setters serve only code that builds instances by hand.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class EbdUl{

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
        return "EbdUl{p = '" + payload + "',g = '" + label + "'}";
    }
}
