/*
 * Reads one page of a hashtag's posts into a MediasResponse. Each node is bound to Media, then the
 * like count, comment count and type name are filled in from nested fields.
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

public class HashtagsParser extends BaseParser {

    public static MediasResponse parse(String json) {

        MediasResponse result = new MediasResponse();

        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(json).getAsJsonObject();
        JsonObject data = jsonObj.
                getAsJsonObject("data").
                getAsJsonObject("hashtag").
                getAsJsonObject("edge_hashtag_to_media");
        // page_info holds the paging data for the next request and is bound through a string round
        // trip.
        PageInfo pageInfo = gson.fromJson(data.getAsJsonObject("page_info").toString(), PageInfo.class);
        JsonArray array = data.getAsJsonArray("edges");

        List<Media> medias = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JsonObject node = array.get(i).getAsJsonObject().getAsJsonObject("node");

            Media media = gson.fromJson(node, Media.class);
            JsonElement edge_media_preview_like = node.get("edge_media_preview_like");
            // Counts are set only when their nested objects are present; otherwise whatever Gson
            // bound stays in place.
            if (edge_media_preview_like!=null) {
                media.setLikedCount(edge_media_preview_like.getAsJsonObject().get("count").getAsLong());
            }
            JsonElement edge_media_to_comment = node.get("edge_media_to_comment");

            if (edge_media_to_comment!=null) {
                media.setCommentCount(edge_media_to_comment.getAsJsonObject().get("count").getAsLong());
            }
            // Example: is_video true gives "GraphVideo" and false gives "GraphImage". A node
            // without is_video throws NullPointerException.
            String type = (node.get("is_video").getAsBoolean()) ? "GraphVideo" : "GraphImage";
            media.set__typename(type);

            medias.add(media);
        }
        result.setMedias(medias);
        result.setPage_info(pageInfo);
        return result;

    }

}
