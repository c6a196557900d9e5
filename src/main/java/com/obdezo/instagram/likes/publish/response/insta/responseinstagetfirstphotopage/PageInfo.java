/*
 * Paging state of a post list: when hasNextPage is true, endCursor is the value for fetching the
 * following page. A missing has_next_page reads as false, which ends paging.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class PageInfo {

    @SerializedName("has_next_page")
    private boolean hasNextPage;
    @SerializedName("end_cursor")
    private String endCursor;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public String getEndCursor() {
        return endCursor;
    }
}
