/*
 * Turns a stories reply into a list of Media by reading only the first entry of data.reels_media
 * and mapping each of its items with Gson. Video items take their video URL from the first
 * video_resources entry, and every item uses its display URL as thumbnail. Exceptions are printed,
 * and the items added before the failure are returned.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.Media;

import java.util.ArrayList;
import java.util.List;

public class UserStoryParser extends BaseParser {

    public static List<Media> parse(String source) {
        List<Media> storyMedias = new ArrayList<>();
        Media storyMedia;

        try {
            JsonParser parser = new JsonParser();


            JsonObject data = parser.parse(source).getAsJsonObject();

            data = data.getAsJsonObject("data");
            JsonArray reels_media = data.getAsJsonArray("reels_media");

            // Only reels_media[0] is read and any later reels are ignored; an empty array throws
            // here, which ends in an empty list.
            JsonArray items = reels_media.get(0).getAsJsonObject().getAsJsonArray("items");

            for (int i = 0; i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                storyMedia = gson.fromJson(item, Media.class);
                if (storyMedia.isVideo()) {
                    JsonArray videoResources = item.getAsJsonArray("video_resources");
                    JsonObject original_video = videoResources.get(0).getAsJsonObject();
                    storyMedia.setVideo_url(original_video.get("src").getAsString());
                }
                // The display URL serves as thumbnail for both images and videos.
                storyMedia.setThumbnail_src(storyMedia.getDisplay_url());
                storyMedias.add(storyMedia);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return storyMedias;
    }

}
