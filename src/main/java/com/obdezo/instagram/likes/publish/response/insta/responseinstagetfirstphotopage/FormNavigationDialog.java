/*
 * Binds a JSON object whose "p" member Gson reads as a P and whose "g" member it reads as a
 * String. Either getter can return null when the member was not sent.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class FormNavigationDialog{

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
        return "FormNavigationDialog{p = '" + payload + "',g = '" + label + "'}";
    }
}
