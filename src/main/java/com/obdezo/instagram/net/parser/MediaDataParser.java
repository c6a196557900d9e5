/*
 * Builds a Media for one post from a post page's HTML. It cuts out the JSON assigned to
 * window._sharedData and follows entry_data.PostPage[0].graphql.shortcode_media to the post. It
 * binds that object to Media, then fills the thumbnail, caption and owner from nested fields.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.util.ParseUtils;

public class MediaDataParser extends BaseParser {

    public static Media parse(String html) {

        // The page's script tag must match these markers exactly, including the semicolon before
        // </script>.
        String jsonString = ParseUtils.subString(html, "<script type=\"text/javascript\">window._sharedData = ",
                ";</script>");

        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(jsonString).getAsJsonObject();
        JsonObject shortcodeMedia = jsonObj.
                getAsJsonObject("entry_data").
                getAsJsonArray("PostPage").get(0).
                getAsJsonObject().
                getAsJsonObject("graphql").
                getAsJsonObject("shortcode_media");

        Media media = gson.fromJson(shortcodeMedia, Media.class);

        JsonArray display_resources = shortcodeMedia.getAsJsonArray("display_resources");
        if (display_resources != null) {
            // The first display_resources entry becomes the thumbnail; an empty array would throw
            // IndexOutOfBoundsException.
            String thumbnail_src = display_resources.get(0).getAsJsonObject().get("src").getAsString();
            media.setThumbnail_src(thumbnail_src);
        }

        JsonElement edge_media_to_caption = shortcodeMedia.get("edge_media_to_caption");
        if (edge_media_to_caption != null) {
            JsonArray edges = edge_media_to_caption.getAsJsonObject().getAsJsonArray("edges");
            // Only the first caption edge is used. A post with no caption edges keeps whatever
            // caption Gson bound.
            if (edges.size() > 0) {
                String caption = edges.get(0).getAsJsonObject().
                        getAsJsonObject("node").
                        get("text").getAsString();
                media.setCaption(caption);
            }
        }

        JsonObject ownerJson = shortcodeMedia.getAsJsonObject("owner");
        // The owner is bound as a User on its own because it sits in a nested object.
        User owner = gson.fromJson(ownerJson, User.class);
        media.setUser(owner);
        return media;
    }

}
