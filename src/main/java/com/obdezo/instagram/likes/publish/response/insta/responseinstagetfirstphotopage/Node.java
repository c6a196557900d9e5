/*
 * Gson model of one post. The next-page reply's edges reuse this class, so a field added here
 * appears in both the first and the following pages.
 */
package com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One post of a timeline page.
 */
public class Node {

    /**
     * Kept as a String, so a long numeric id is not rounded or overflowed on parsing.
     */
    @SerializedName("id")
    private String id;
    /**
     * The short code that appears in a post's page address after /p/.
     */
    @SerializedName("shortcode")
    private String shortcode;
    @SerializedName("display_url")
    private String displayUrl;
    @SerializedName("dimensions")
    private Dimensions dimensions;
    /**
     * Null when the page sends no thumbnails.
     */
    @SerializedName("thumbnail_resources")
    private List<ThumbnailResourcesItem> thumbnailResources;
    @SerializedName("edge_media_to_comment")
    private EdgeMediaToComment edgeMediaToComment;
    /**
     * Both like-count edges are mapped. When either key is absent its object is null, not a zero
     * count, so null-check it before calling getCount.
     */
    @SerializedName("edge_liked_by")
    private EdgeLikedBy edgeLikedBy;
    @SerializedName("edge_media_preview_like")
    private EdgeMediaPreviewLike edgeMediaPreviewLike;

    public String getId() {
        return id;
    }

    public String getShortcode() {
        return shortcode;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public Dimensions getDimensions() {
        return dimensions;
    }

    public List<ThumbnailResourcesItem> getThumbnailResources() {
        return thumbnailResources;
    }

    public EdgeMediaToComment getEdgeMediaToComment() {
        return edgeMediaToComment;
    }

    public EdgeLikedBy getEdgeLikedBy() {
        return edgeLikedBy;
    }

    public EdgeMediaPreviewLike getEdgeMediaPreviewLike() {
        return edgeMediaPreviewLike;
    }
}
