/*
 * Carries a P from JSON key "p" and a String from key "g", bound by Gson through SerializedName.
 * Both stay null when the matching key is not in the parsed object.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class Felix {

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
        // The output matches the single-line form of the neighbouring classes, for example Felix{p
        // = 'null',g = 'x'} when only g is set.
        return
                "Felix{" +
                        "p = '" + payload + '\'' +
                        ",g = '" + label + '\'' +
                        "}";
    }
}
