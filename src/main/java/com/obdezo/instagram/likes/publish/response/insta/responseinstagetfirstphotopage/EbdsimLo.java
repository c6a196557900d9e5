/*
 * Pairs a P read from JSON key "p" with a String read from key "g". The field names differ from
 * the keys, so the SerializedName annotations alone carry the mapping.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class EbdsimLo{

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
        return "EbdsimLo{p = '" + payload + "',g = '" + label + "'}";
    }
}
