/*
 * The data level of the next-page query reply, which holds its user.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaprofilepagecontainer;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }
}
