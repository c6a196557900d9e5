/*
 * One thumbnail size of a post; only its image address, src, is mapped.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class ThumbnailResourcesItem {

    @SerializedName("src")
    private String src;

    public String getSrc() {
        return src;
    }
}
