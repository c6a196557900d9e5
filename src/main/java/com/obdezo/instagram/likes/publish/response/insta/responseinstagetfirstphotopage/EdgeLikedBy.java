/*
 * Like count of a post. It is an int, so a missing key reads as 0, not null.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class EdgeLikedBy {

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
