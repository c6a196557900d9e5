/*
 * Reads the home feed timeline at data.user.edge_web_feed_timeline into a MediasResponse with
 * page_info for paging. Both methods map each edge node to Media with Gson and skip suggested-user
 * units. When the keys exist, they then copy the like count, comment count, first display resource
 * as thumbnail and first caption. userFeedParse also records width and height and, for sidecar
 * posts, builds child Media items with their own thumbnails; forRepostParse stops after the
 * caption. Neither sets a total count on the response.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.data.model.PageInfo;
import com.obdezo.instagram.net.response.MediasResponse;

import java.util.ArrayList;
import java.util.List;

public class UserFeedParser extends BaseParser {

    /**
     * Produces the fuller Media items, including dimensions and sidecar children, on top of the
     * fields forRepostParse fills.
     */
    public static MediasResponse userFeedParse(String source) {
        PageInfo page_info;
        List<Media> medias = new ArrayList<>();
        MediasResponse mediasResponse = new MediasResponse();
        Media media;

        JsonParser parser = new JsonParser();

        JsonObject data = parser.parse(source).getAsJsonObject();

        JsonObject user = data.getAsJsonObject("data");
        user = user.getAsJsonObject("user");
        JsonObject page = user.getAsJsonObject("edge_web_feed_timeline");

        JsonObject p_info = page.getAsJsonObject("page_info");
        // PageInfo is built from p_info's string form, while nodes are handed to Gson as objects.
        page_info = gson.fromJson(p_info.toString(), PageInfo.class);

        JsonArray edges = page.getAsJsonArray("edges");
        for (int i = 0; i < edges.size(); i++) {
            JsonObject node = edges.get(i).getAsJsonObject().getAsJsonObject("node");

            media = gson.fromJson(node, Media.class);

            // Nodes whose __typename is GraphSuggestedUserFeedUnit are dropped before any other
            // field is read, so they never reach the list.
            if (media.get__typename().equals("GraphSuggestedUserFeedUnit")) continue;

            // Each optional block is checked for presence first; an absent key leaves the value
            // Gson mapped in place.
            JsonElement edge_media_preview_like = node.get("edge_media_preview_like");
            if (edge_media_preview_like != null) {
                JsonObject like_count = node.get("edge_media_preview_like").getAsJsonObject();
                media.setLikedCount(like_count.get("count").getAsLong());
            }

            JsonElement edge_media_to_comment = node.get("edge_media_to_comment");
            if (edge_media_to_comment != null) {
                JsonObject comment_count = node.get("edge_media_to_comment").getAsJsonObject();
                media.setCommentCount(comment_count.get("count").getAsLong());
            }

            // getAsJsonArray returns null for an absent key; when the array is present, its first
            // entry's src becomes the thumbnail, e.g. [{src:a},{src:b}] gives a.
            JsonArray display_resources = node.getAsJsonArray("display_resources");
            if (display_resources != null) {
                JsonObject display_source = display_resources.get(0).getAsJsonObject();
                media.setThumbnail_src(display_source.get("src").getAsString());
            }

            // Only the first caption edge's text is used; an empty edges array leaves the caption
            // unset.
            JsonElement edge_media_to_caption = node.get("edge_media_to_caption");
            if (edge_media_to_caption != null) {
                JsonArray edge_media_to_caption_edges = edge_media_to_caption.getAsJsonObject().getAsJsonArray("edges");
                if (edge_media_to_caption_edges.size() > 0) {
                    JsonObject caption = edge_media_to_caption_edges.get(0).getAsJsonObject().getAsJsonObject("node");
                    media.setCaption(caption.get("text").getAsString());
                }
            }

            // Width and height are read as ints only when the dimensions object is present.
            JsonObject dimensions = node.getAsJsonObject("dimensions");
            if (dimensions != null) {
                media.setDimensionWidth(dimensions.get("width").getAsInt());
                media.setDimensionHeight(dimensions.get("height").getAsInt());
            }

            // For a post the Media reports as a sidecar, children are read from
            // edge_sidecar_to_children; other posts get no children list.
            if (media.isSidecar()) {
                Media sidecarMedia;
                List<Media> sidecar_medias = new ArrayList<>();
                JsonElement sidecar = node.get("edge_sidecar_to_children");
                // Without that key, setSidecarChildrens is never called, so the media keeps
                // whatever children value it had.
                if (sidecar != null) {
                    JsonArray sidecarEdges = sidecar.getAsJsonObject().getAsJsonArray("edges");
                    for (int j = 0; j < sidecarEdges.size(); j++) {
                        JsonObject sidecarNode = sidecarEdges.get(j).getAsJsonObject().getAsJsonObject("node");
                        // Each child gets only the Gson mapping plus a thumbnail from its first
                        // display resource, set when that array is present and not empty; children
                        // get no counts, caption or dimensions.
                        sidecarMedia = gson.fromJson(sidecarNode, Media.class);
                        JsonArray dResources = sidecarNode.getAsJsonArray("display_resources");
                        if (dResources != null && dResources.size() > 0) {
                            JsonObject sidecarSource = dResources.get(0).getAsJsonObject();
                            sidecarMedia.setThumbnail_src(sidecarSource.get("src").getAsString());
                        }
                        sidecar_medias.add(sidecarMedia);
                    }
                    media.setSidecarChildrens(sidecar_medias);
                }
            }

            medias.add(media);
        }


        mediasResponse.setMedias(medias);
        mediasResponse.setPage_info(page_info);

        return mediasResponse;
    }


    /**
     * Same traversal as userFeedParse, but it stops after the caption: the Media items get no
     * dimensions and no sidecar children.
     */
    public static MediasResponse forRepostParse(String source) {
        PageInfo page_info;
        List<Media> medias = new ArrayList<>();
        MediasResponse mediasResponse = new MediasResponse();
        Media media;

        JsonParser parser = new JsonParser();

        JsonObject data = parser.parse(source).getAsJsonObject();

        JsonObject user = data.getAsJsonObject("data");
        user = user.getAsJsonObject("user");
        JsonObject page = user.getAsJsonObject("edge_web_feed_timeline");

        JsonObject p_info = page.getAsJsonObject("page_info");
        page_info = gson.fromJson(p_info.toString(), PageInfo.class);

        JsonArray edges = page.getAsJsonArray("edges");
        for (int i = 0; i < edges.size(); i++) {
            JsonObject node = edges.get(i).getAsJsonObject().getAsJsonObject("node");

            media = gson.fromJson(node, Media.class);

            // Suggested-user units are skipped here too, before any counts are read.
            if (media.get__typename().equals("GraphSuggestedUserFeedUnit")) continue;

            JsonElement edge_media_preview_like = node.get("edge_media_preview_like");
            if (edge_media_preview_like != null) {
                JsonObject like_count = node.get("edge_media_preview_like").getAsJsonObject();
                media.setLikedCount(like_count.get("count").getAsLong());
            }

            JsonElement edge_media_to_comment = node.get("edge_media_to_comment");
            if (edge_media_to_comment != null) {
                JsonObject comment_count = node.get("edge_media_to_comment").getAsJsonObject();
                media.setCommentCount(comment_count.get("count").getAsLong());
            }

            JsonArray display_resources = node.getAsJsonArray("display_resources");
            if (display_resources != null) {
                JsonObject display_source = display_resources.get(0).getAsJsonObject();
                media.setThumbnail_src(display_source.get("src").getAsString());
            }

            JsonElement edge_media_to_caption = node.get("edge_media_to_caption");
            if (edge_media_to_caption != null) {
                JsonArray edge_media_to_caption_edges = edge_media_to_caption.getAsJsonObject().getAsJsonArray("edges");
                if (edge_media_to_caption_edges.size() > 0) {
                    JsonObject caption = edge_media_to_caption_edges.get(0).getAsJsonObject().getAsJsonObject("node");
                    media.setCaption(caption.get("text").getAsString());
                }
            }

            medias.add(media);
        }


        mediasResponse.setMedias(medias);
        mediasResponse.setPage_info(page_info);

        return mediasResponse;
    }

}
