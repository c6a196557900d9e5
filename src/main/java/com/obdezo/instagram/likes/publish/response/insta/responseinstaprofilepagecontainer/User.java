/*
 * User level of the next-page reply. Unlike the first-page User, it maps no id, only the timeline.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaprofilepagecontainer;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("edge_owner_to_timeline_media")
    private EdgeOwnerToTimelineMedia edgeOwnerToTimelineMedia;

    public EdgeOwnerToTimelineMedia getEdgeOwnerToTimelineMedia() {
        return edgeOwnerToTimelineMedia;
    }
}
