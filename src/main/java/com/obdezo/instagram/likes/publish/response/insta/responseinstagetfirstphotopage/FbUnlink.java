/*
 * Gson fills this holder from keys "p" and "g", typed P and String. Fields with no matching key
 * remain null, so callers of getP or getG must expect null.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class FbUnlink{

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
        return "FbUnlink{p = '" + payload + "',g = '" + label + "'}";
    }
}
