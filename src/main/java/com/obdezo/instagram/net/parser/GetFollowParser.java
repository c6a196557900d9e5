/*
 * Reads one page of the accounts a user follows from data.user.edge_follow. It returns a
 * GetFollowResponse with the follows, the total count and the paging data.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.Follow;
import com.obdezo.instagram.data.model.PageInfo;
import com.obdezo.instagram.net.response.GetFollowResponse;

import java.util.ArrayList;
import java.util.List;

public class GetFollowParser extends BaseParser {

    public static GetFollowResponse parse(String json) {

        GetFollowResponse result = new GetFollowResponse();

        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(json).getAsJsonObject();
        JsonObject data = jsonObj.
                getAsJsonObject("data").
                getAsJsonObject("user").
                getAsJsonObject("edge_follow");
        PageInfo pageInfo = gson.fromJson(data.getAsJsonObject("page_info").toString(), PageInfo.class);
        JsonArray array = data.getAsJsonArray("edges");

        List<Follow> follows = new ArrayList<>();
        // An empty edges array leaves the list empty while count still carries the total.
        for (int i = 0; i < array.size(); i++) {
            JsonObject node = array.get(i).getAsJsonObject().getAsJsonObject("node");
            Follow follow = gson.fromJson(node, Follow.class);
            follows.add(follow);
        }
        // toString gives the JSON text of the value, so a bare number such as 42 parses. A quoted
        // "42" would keep its quotes and throw NumberFormatException.
        result.setCount(Integer.valueOf(data.get("count").toString()));
        result.setPage_info(pageInfo);
        result.setFollows(follows);

        return result;
    }

}
