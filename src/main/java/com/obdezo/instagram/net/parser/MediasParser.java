/*
 * Turns a JSON reply holding a user's timeline page into a MediasResponse by walking
 * data.user.edge_owner_to_timeline_media. The page_info object becomes a PageInfo for paging, and
 * each edges[i].node is mapped to a Media with Gson. The like count, comment count and caption are
 * then copied by hand from nested objects, and the page's total count is copied onto the response.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.data.model.PageInfo;
import com.obdezo.instagram.net.response.MediasResponse;

import java.util.ArrayList;
import java.util.List;

public class MediasParser extends BaseParser {

    public static MediasResponse parse(String source) {
        PageInfo page_info;
        List<Media> medias = new ArrayList<>();
        MediasResponse mediasResponse = new MediasResponse();
        JsonParser parser = new JsonParser();

        JsonObject data = parser.parse(source).getAsJsonObject();

        JsonObject user = data.getAsJsonObject("data");
        user = user.getAsJsonObject("user");
        JsonObject page = user.getAsJsonObject("edge_owner_to_timeline_media");

        JsonObject p_info = page.getAsJsonObject("page_info");
        // p_info is printed back to a string and parsed into PageInfo, while the nodes below are
        // handed to Gson as JSON objects directly.
        page_info = gson.fromJson(p_info.toString(), PageInfo.class);

        JsonArray edges = page.getAsJsonArray("edges");
        for (int i = 0; i < edges.size(); i++) {
            JsonObject node = edges.get(i).getAsJsonObject().getAsJsonObject("node");

            Media media = gson.fromJson(node, Media.class);

            // Counts sit one level down under a "count" key, so they are set after the Gson
            // mapping; a node without this object makes get return null and the call throw, ending
            // the whole parse.
            JsonObject like_count = node.get("edge_media_preview_like").getAsJsonObject();
            media.setLikedCount(like_count.get("count").getAsLong());

            JsonObject comment_count = node.get("edge_media_to_comment").getAsJsonObject();
            media.setCommentCount(comment_count.get("count").getAsLong());

            JsonArray edge_media_to_caption = node.getAsJsonObject("edge_media_to_caption").getAsJsonArray("edges");
            // Only the first caption edge is read; with no edges the caption stays as Gson left
            // it.
            if (edge_media_to_caption.size() > 0) {
                JsonObject caption = edge_media_to_caption.get(0).getAsJsonObject().getAsJsonObject("node");
                media.setCaption(caption.get("text").getAsString());
            }

            medias.add(media);
        }

        // toString on a numeric primitive gives its digits, so a count of 42 becomes "42" and then
        // 42.
        mediasResponse.setCount(Integer.valueOf(page.get("count").toString()));
        mediasResponse.setMedias(medias);
        mediasResponse.setPage_info(page_info);

        return mediasResponse;
    }

}
