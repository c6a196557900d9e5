/*
 * Gson maps a JSON object onto this pair: the "p" key becomes a P and the "g" key becomes a
 * String. A field stays null when its key is absent.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class DiscPpl{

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
        // String concatenation prints an unset field as null, so an empty object renders as
        // DiscPpl{p = 'null',g = 'null'}.
        return "DiscPpl{p = '" + payload + "',g = '" + label + "'}";
    }
}
