/*
 * Reads one page of a user's followers from data.user.edge_followed_by. It returns a
 * GetFollowedResponse with the followers, the total count and the paging data.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.Followed;
import com.obdezo.instagram.data.model.PageInfo;
import com.obdezo.instagram.net.response.GetFollowedResponse;

import java.util.ArrayList;
import java.util.List;

public class GetFollowedParser extends BaseParser {

    public static GetFollowedResponse parse(String json) {

        GetFollowedResponse result = new GetFollowedResponse();

        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(json).getAsJsonObject();
        JsonObject data = jsonObj.
                getAsJsonObject("data").
                getAsJsonObject("user").
                getAsJsonObject("edge_followed_by");
        PageInfo pageInfo = gson.fromJson(data.getAsJsonObject("page_info").toString(), PageInfo.class);
        JsonArray array = data.getAsJsonArray("edges");

        // The list holds only this page's followers in response order; count below is the total
        // reported by the server.
        List<Followed> follows = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JsonObject node = array.get(i).getAsJsonObject().getAsJsonObject("node");
            Followed follow = gson.fromJson(node, Followed.class);
            follows.add(follow);
        }
        // The count is taken from the JSON text of the value: a bare number like 42 parses, while
        // a quoted string throws NumberFormatException.
        result.setCount(Integer.valueOf(data.get("count").toString()));
        result.setPage_info(pageInfo);
        result.setFolloweds(follows);

        return result;

    }

}
