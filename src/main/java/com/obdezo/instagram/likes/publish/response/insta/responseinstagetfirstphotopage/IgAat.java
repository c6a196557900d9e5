/*
 * Keeps the "p" member of a JSON object as a P and the "g" member as a String, populated by Gson.
 * Either may be null when the member is missing.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class IgAat{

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
        return "IgAat{p = '" + payload + "',g = '" + label + "'}";
    }
}
