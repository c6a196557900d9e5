/*
 * Wrapper that lets Gson map the {"node": {...}} level around each post in edges.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

public class EdgesItem {

    @SerializedName("node")
    private Node node;

    public Node getNode() {
        return node;
    }
}
