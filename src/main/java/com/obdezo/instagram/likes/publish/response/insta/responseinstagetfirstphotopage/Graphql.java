/*
 * The graphql level of a profile page, which holds its user object.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class Graphql {

    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }
}
