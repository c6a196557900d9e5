/*
 * Filled by Gson from a JSON object whose "p" member becomes a P and whose "g" member becomes a
 * String. Missing members leave the matching field null.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class FelixCreationValidation{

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
        return "FelixCreationValidation{p = '" + payload + "',g = '" + label + "'}";
    }
}
