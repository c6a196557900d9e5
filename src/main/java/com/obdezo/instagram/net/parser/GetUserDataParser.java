/*
 * Binds the object under the top-level "response" key to GetUserData with the shared Gson; other
 * top-level keys are ignored.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.GetUserData;

public class GetUserDataParser extends BaseParser {

    public static GetUserData parse(String json) {

        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(json).getAsJsonObject();
        JsonObject response = jsonObj.
                getAsJsonObject("response");

        return gson.fromJson(response, GetUserData.class);
    }

}
