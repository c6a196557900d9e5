/*
 * Reads one page of the users who liked a post from data.shortcode_media.edge_liked_by. It returns
 * a FeedLikesResponse that holds the users in response order and the paging data.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.PageInfo;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.net.response.FeedLikesResponse;

import java.util.ArrayList;
import java.util.List;

public class FeedLikesParser extends BaseParser {

    public static FeedLikesResponse parse(String json) {

        FeedLikesResponse result = new FeedLikesResponse();

        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(json).getAsJsonObject();
        JsonObject data = jsonObj.
                getAsJsonObject("data").
                getAsJsonObject("shortcode_media").
                getAsJsonObject("edge_liked_by");
        // page_info is bound through a string round trip. If page_info is missing, a
        // NullPointerException is thrown before any user is read.
        PageInfo pageInfo = gson.fromJson(data.getAsJsonObject("page_info").toString(), PageInfo.class);
        JsonArray array = data.getAsJsonArray("edges");

        List<User> users = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            // Each edge wraps its user in a node object, which the shared Gson binds to User;
            // final fields of User stay unset.
            JsonObject node = array.get(i).getAsJsonObject().getAsJsonObject("node");
            User user = gson.fromJson(node, User.class);
            users.add(user);
        }
        result.setLikes(users);
        result.setPage_info(pageInfo);

        return result;
    }

}
