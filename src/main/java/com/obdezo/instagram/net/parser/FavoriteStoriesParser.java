/*
 * Turns a reels tray response into a list of StoryReel items, one per edge, taking the thumbnail
 * and title from each node's embedded user.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.StoryReel;
import com.obdezo.instagram.data.model.User;

import java.util.ArrayList;
import java.util.List;

public class FavoriteStoriesParser extends BaseParser {

    public static List<StoryReel> parse(String json) {

        JsonParser parser = new JsonParser();
        JsonObject jsonObject = parser.parse(json).getAsJsonObject();
        // A missing object anywhere in this path causes a call on null, and the resulting
        // NullPointerException reaches the caller. An empty edges array yields an empty list.
        JsonArray array = jsonObject.
                getAsJsonObject("data").
                getAsJsonObject("user").
                getAsJsonObject("feed_reels_tray").
                getAsJsonObject("edge_reels_tray_to_reel").
                getAsJsonArray("edges");

        List<StoryReel> storyReels = new ArrayList<>();

        for (int i = 0; i < array.size(); i++) {

            JsonObject jsonObjectData = array.get(i).getAsJsonObject();
            JsonObject jsonNode = jsonObjectData.getAsJsonObject("node");

            StoryReel storyReel = new StoryReel();
            storyReel.setId(jsonNode.get("id").getAsLong());
            storyReel.setLatest_reel_media(jsonNode.get("latest_reel_media").getAsLong());
            // The user object is bound with the shared Gson only to copy its profile picture url
            // into the thumbnail and its username into the title.
            User user = gson.fromJson(jsonNode.get("user").getAsJsonObject(), User.class);
            storyReel.setThumbnail_src(user.getProfile_pic_url());
            storyReel.setTitle(user.getUsername());
            storyReels.add(storyReel);
        }

        return storyReels;
    }

}
