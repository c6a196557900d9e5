/*
 * Holds a P from JSON key "p" and a String from key "g", assigned by Gson through reflection. A
 * null from getP or getG means the key was absent or was JSON null.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class Imgopt{

    @SerializedName("p")
    private P payload;

    public void setP(P payload) {
        this.payload = payload;
    }

    public P getP() {
        return payload;
    }

    @SerializedName("g")
    private String label;

    public void setG(String label) {
        this.label = label;
    }

    public String getG() {
        return label;
    }

    @Override
    public String toString() {
        return "Imgopt{p = '" + payload + "',g = '" + label + "'}";
    }
}
