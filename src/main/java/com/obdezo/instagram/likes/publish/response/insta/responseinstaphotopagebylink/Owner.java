/*
 * The owner of a post, reduced to is_private; a missing key reads as false.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink;

import com.google.gson.annotations.SerializedName;

public class Owner {

    @SerializedName("is_private")
    private boolean isPrivate;

    public boolean isIsPrivate() {
        return isPrivate;
    }
}
