/*
 * Parses two kinds of replies. parseForRepost reads a search reply's top-level users and hashtags
 * arrays into one list of SearchResultItem, each item keeping the "position" value from its
 * wrapper. parse reads a user timeline page from data.user.edge_owner_to_timeline_media into a
 * MediasResponse, filling counts and caption from nested objects the same way MediasParser.parse
 * does.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.framework.SearchResultItem;
import com.obdezo.instagram.data.model.Hashtag;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.data.model.PageInfo;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.net.response.MediasResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchResultParser extends BaseParser {

    /**
     * List order follows the arrays, not the position values: a hashtag at position 0 still comes
     * after every user.
     */
    public static List<SearchResultItem> parseForRepost(String source) {
        // users and hashtags share one result list
        List<SearchResultItem> searchResults = new ArrayList<>();

        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(source).getAsJsonObject();

        JsonArray users = data.getAsJsonArray("users");
        for (int i = 0; i < users.size(); i++) {
            JsonObject item = users.get(i).getAsJsonObject();
            JsonObject user_json = item.getAsJsonObject("user");

            User user = gson.fromJson(user_json, User.class);

            // The id is taken from "pk" after the Gson mapping, so it replaces whatever Gson set
            // for that field.
            user.setUserId(user_json.get("pk").getAsLong());
            // position is read from the wrapper item, not from the nested user object.
            user.setPosition(item.get("position").getAsInt());
            searchResults.add(user);
        }

        // The source is parsed a second time here, giving the same tree as data above; an absent
        // "hashtags" key yields null and the size call throws.
        JsonArray hashtags = new JsonParser().parse(source).getAsJsonObject().getAsJsonArray("hashtags");
        for (int i = 0; i < hashtags.size(); i++) {
            JsonObject hashtag_json = hashtags.get(i).getAsJsonObject();
            JsonObject hashtag_json_item = hashtag_json.getAsJsonObject("hashtag");

            Hashtag hashtag = gson.fromJson(hashtag_json_item, Hashtag.class);

            // As with users, the rank comes from the outer hashtag_json wrapper, not from the
            // mapped hashtag object.
            hashtag.setPosition(hashtag_json.get("position").getAsInt());

            searchResults.add(hashtag);
        }

        return searchResults;
    }


    /**
     * Expects a node to carry edge_media_preview_like and edge_media_to_comment objects; if either
     * is missing, get returns null and the parse throws, while a missing caption only leaves the
     * caption unset.
     */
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
        page_info = gson.fromJson(p_info.toString(), PageInfo.class);

        JsonArray edges = page.getAsJsonArray("edges");
        for (int i = 0; i < edges.size(); i++) {
            JsonObject node = edges.get(i).getAsJsonObject().getAsJsonObject("node");

            Media media = gson.fromJson(node, Media.class);

            JsonObject like_count = node.get("edge_media_preview_like").getAsJsonObject();
            media.setLikedCount(like_count.get("count").getAsLong());

            JsonObject comment_count = node.get("edge_media_to_comment").getAsJsonObject();
            media.setCommentCount(comment_count.get("count").getAsLong());

            JsonArray edge_media_to_caption = node.getAsJsonObject("edge_media_to_caption").getAsJsonArray("edges");
            if (edge_media_to_caption.size() > 0) {
                JsonObject caption = edge_media_to_caption.get(0).getAsJsonObject().getAsJsonObject("node");
                media.setCaption(caption.get("text").getAsString());
            }

            medias.add(media);
        }

        // The count is a JSON number printed and read back, e.g. 17 → "17" → 17.
        mediasResponse.setCount(Integer.valueOf(page.get("count").toString()));
        mediasResponse.setMedias(medias);
        mediasResponse.setPage_info(page_info);

        return mediasResponse;
    }
}
