/*
 * Reads a user's highlight reels from data.user.edge_highlight_reels into StoryReel objects, each
 * given the URL of its cropped cover thumbnail. Reels whose cover is JSON null are left out. Any
 * exception is printed and the reels collected so far are returned, so a failure part way gives a
 * shorter list rather than an error.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.StoryReel;

import java.util.ArrayList;
import java.util.List;

public class UserStoriesReelParser extends BaseParser {

    public static List<StoryReel> parse(String source) {
        List<StoryReel> storyReels = new ArrayList<>();
        try {
            StoryReel storyReel;

            JsonParser parser = new JsonParser();
            JsonObject data = parser.parse(source).getAsJsonObject();

            data = data.getAsJsonObject("data").getAsJsonObject("user");
            JsonArray highlight_reel = data.getAsJsonObject("edge_highlight_reels").getAsJsonArray("edges");

            for (int i = 0; i < highlight_reel.size(); i++) {
                JsonObject highlight_reel_node = highlight_reel.get(i).getAsJsonObject().getAsJsonObject("node");
                storyReel = gson.fromJson(highlight_reel_node, StoryReel.class);

                JsonElement thumbnail_preview = highlight_reel_node.get("cover_media_cropped_thumbnail");
                // A JSON-null cover skips the reel; an absent key makes get return null, and the
                // exception that follows ends the loop with the reels gathered so far.
                if(!thumbnail_preview.isJsonNull()) {
                    storyReel.setThumbnail_src(thumbnail_preview.getAsJsonObject().get("url").getAsString());
                    storyReels.add(storyReel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return storyReels;
    }

}
