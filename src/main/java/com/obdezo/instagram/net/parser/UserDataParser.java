/*
 * Maps data.user of a JSON reply to a User with Gson. On any exception it prints the stack trace
 * and returns the blank User created before parsing.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.User;

public class UserDataParser extends BaseParser {

    public static User parse(String source) {
        User user = new User();

        try {
            JsonParser parser = new JsonParser();
            JsonObject data = parser.parse(source).getAsJsonObject();
            data = data.getAsJsonObject("data").getAsJsonObject("user");
            user = gson.fromJson(data, User.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

}
