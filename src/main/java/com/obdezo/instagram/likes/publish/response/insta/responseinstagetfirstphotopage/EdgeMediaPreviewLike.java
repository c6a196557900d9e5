/*
 * Like count from a post's preview edge; a missing key reads as 0.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class EdgeMediaPreviewLike {

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
