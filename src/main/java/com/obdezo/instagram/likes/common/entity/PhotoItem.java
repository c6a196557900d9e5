/*
 * Flattens one media node from either of two Instagram response shapes into display strings:
 * identifiers, comment and like counts, dimensions and two image URLs. Both constructors read the
 * same node fields and turn every number into text with String.valueOf, so callers get strings,
 * not numbers.
 */
package com.obdezo.instagram.likes.common.entity;

/**
 * Информация о фотографии
 */
public class PhotoItem {
    public String Id = "";
    public String Text = "";
    public String ShortCode = "";
    public String Comments = "";
    public String W = "";
    public String H = "";

    public String Img = "";
    public String ImgForLike = "";
    public String Likes = "";
    public String Likes2 = "";

    /**
     * Img takes the first thumbnail when any exist, else the full display URL. ImgForLike takes
     * the fifth thumbnail only when more than four exist: a list of 5 gives index 4, while a list
     * of 4 falls back to the display URL.
     */
    public PhotoItem(com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage.EdgesItem node) {
        this.Id = node.getNode().getId();
        this.ShortCode = node.getNode().getShortcode();
        this.Comments = String.valueOf(node.getNode().getEdgeMediaToComment().getCount());
        this.W = String.valueOf(node.getNode().getDimensions().getWidth());
        this.H = String.valueOf(node.getNode().getDimensions().getHeight());
        if (node.getNode().getThumbnailResources().size() > 0)
            this.Img = node.getNode().getThumbnailResources().get(0).getSrc();
        else
            this.Img = node.getNode().getDisplayUrl();
        if (node.getNode().getThumbnailResources().size() > 4)
            this.ImgForLike = node.getNode().getThumbnailResources().get(4).getSrc();
        else
            this.ImgForLike = node.getNode().getDisplayUrl();
        // The liked-by count is preferred. Any exception while reading it, such as a null edge,
        // falls back to the preview-like count.
        try {
            this.Likes = String.valueOf(node.getNode().getEdgeLikedBy().getCount());
        } catch (Exception ex) {
            this.Likes = String.valueOf(node.getNode().getEdgeMediaPreviewLike().getCount());
        }
    }

    public PhotoItem(com.obdezo.instagram.likes.publish.response.insta.responseinstaprofilepagecontainer.EdgesItem node) {
        this.Id = node.getNode().getId();
        this.ShortCode = node.getNode().getShortcode();
        this.Comments = String.valueOf(node.getNode().getEdgeMediaToComment().getCount());
        this.W = String.valueOf(node.getNode().getDimensions().getWidth());
        this.H = String.valueOf(node.getNode().getDimensions().getHeight());
        if (node.getNode().getThumbnailResources().size() > 0)
            this.Img = node.getNode().getThumbnailResources().get(0).getSrc();
        else
            this.Img = node.getNode().getDisplayUrl();
        if (node.getNode().getThumbnailResources().size() > 4)
            this.ImgForLike = node.getNode().getThumbnailResources().get(4).getSrc();
        else
            this.ImgForLike = node.getNode().getDisplayUrl();
        // This response shape is read only through its preview-like edge, with no fallback.
        this.Likes = String.valueOf(node.getNode().getEdgeMediaPreviewLike().getCount());
    }
}
