/*
 * Mirrors a JSON object with two keys: "p" is turned into a P by Gson and "g" is kept as a String.
 * Renaming a field is harmless while its SerializedName stays the same.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class ExitStoryCreation{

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
        return "ExitStoryCreation{p = '" + payload + "',g = '" + label + "'}";
    }
}
