/*
 * Maps the users array of a search reply to a list of User objects in reply order. Each user's id
 * comes from its "pk" field and its rank from the wrapper's "position"; any other arrays in the
 * reply are ignored.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.User;

import java.util.ArrayList;
import java.util.List;

public class SearchUsersResultParser extends BaseParser {

    public static List<User> parse(String source) {
        List<User> suggestedUsers = new ArrayList<>();

        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(source).getAsJsonObject();

        JsonArray users = data.getAsJsonArray("users");
        for (int i = 0; i < users.size(); i++) {
            JsonObject item = users.get(i).getAsJsonObject();
            JsonObject user_json = item.getAsJsonObject("user");

            User user = gson.fromJson(user_json, User.class);

            // The "pk" value is set after the Gson mapping, so it overrides any id Gson filled in.
            user.setUserId(user_json.get("pk").getAsLong());
            user.setPosition(item.get("position").getAsInt());
            suggestedUsers.add(user);
        }

        return suggestedUsers;
    }

}
