/*
 * Builds a MediasResponse from a discover-feed JSON reply found under
 * data.user.edge_web_discover_media. The page_info object becomes a PageInfo, and each edge's node
 * becomes a Media through Gson. Like and comment counts are copied only when their objects exist,
 * so nodes lacking them keep whatever Gson mapped. Unlike the timeline parsers, it reads no
 * caption and sets no total count on the response.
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

public class PopularFeedParser extends BaseParser {

    public static MediasResponse parse(String source) {
        PageInfo page_info;
        List<Media> medias = new ArrayList<>();
        MediasResponse mediasResponse = new MediasResponse();
        JsonParser parser = new JsonParser();

        JsonObject data = parser.parse(source).getAsJsonObject();

        JsonObject user = data.getAsJsonObject("data");
        user = user.getAsJsonObject("user");
        JsonObject page = user.getAsJsonObject("edge_web_discover_media");

        JsonObject p_info = page.getAsJsonObject("page_info");
        page_info = gson.fromJson(p_info.toString(), PageInfo.class);

        JsonArray edges = page.getAsJsonArray("edges");
        // One variable is reused across passes; each pass assigns a fresh Media before adding it.
        Media media;
        for (int i = 0; i < edges.size(); i++) {
            JsonObject node = edges.get(i).getAsJsonObject().getAsJsonObject("node");
            media = gson.fromJson(node, Media.class);

            JsonElement edge_media_preview_like = node.get("edge_media_preview_like");
            // node.get returns null when the key is absent, and this check turns that into a skip
            // rather than an exception.
            if (edge_media_preview_like != null) {
                JsonObject like_count = edge_media_preview_like.getAsJsonObject();
                media.setLikedCount(like_count.get("count").getAsLong());
            }

            JsonElement edge_media_to_comment = node.get("edge_media_to_comment");
            if (edge_media_to_comment != null) {
                JsonObject comment_count = node.get("edge_media_to_comment").getAsJsonObject();
                media.setCommentCount(comment_count.get("count").getAsLong());
            }

            medias.add(media);
        }

        mediasResponse.setMedias(medias);
        mediasResponse.setPage_info(page_info);

        return mediasResponse;
    }

}
