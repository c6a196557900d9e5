/*
 * Edge wrapper for the next-page reply. Its node reuses the first-page Node class, so posts from
 * either page share one type.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstaprofilepagecontainer;

import com.google.gson.annotations.SerializedName;
import com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage.Node;

public class EdgesItem {

    @SerializedName("node")
    private Node node;

    public Node getNode() {
        return node;
    }
}
