/*
 * Gson root of the next-page reply. The posts sit at
 * getData().getUser().getEdgeOwnerToTimelineMedia(), and each step is null when its key is absent.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaprofilepagecontainer;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the graphql query for the next page of the viewer's posts:
 * {"data": {"user": {"edge_owner_to_timeline_media": {"page_info": ..., "edges": [...]}}}}.
 */
public class ResponseInstaProfilePageContainer {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
