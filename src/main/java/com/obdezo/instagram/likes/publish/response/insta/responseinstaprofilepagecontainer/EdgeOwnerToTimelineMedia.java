/*
 * Same shape as the first-page timeline, and it reuses that package's PageInfo. Its edges use this
 * package's EdgesItem, and the end cursor of one page is what the next query asks from.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaprofilepagecontainer;

import com.google.gson.annotations.SerializedName;
import com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage.PageInfo;

import java.util.List;

public class EdgeOwnerToTimelineMedia {

    @SerializedName("page_info")
    private PageInfo pageInfo;
    @SerializedName("edges")
    private List<EdgesItem> edges;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<EdgesItem> getEdges() {
        return edges;
    }
}
