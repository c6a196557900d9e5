/*
 * Builds a UserProfileResponse from a profile page's HTML by parsing the JSON assigned to
 * window._sharedData and reading entry_data.ProfilePage[0].graphql.user. Identity fields go into a
 * UserProfile. The follower, following and post counts go into a UserState attached to it. The
 * posts on the first timeline page become a list of Media with likes, comments and caption filled
 * from nested objects. Each profile field here is read without a presence check, so a missing key
 * throws and no partial response is returned.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.UserState;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.net.response.UserProfileResponse;
import com.obdezo.instagram.util.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class UserProfileParser extends BaseParser {


    public static UserProfileResponse parse(String html) {
        Media media;
        UserProfileResponse postResponse = new UserProfileResponse();
        UserProfile userProfile = new UserProfile();
        UserState userState = new UserState();

        // ParseUtils.subString gets the opening script marker and the closing ";</script>" text;
        // its result is parsed as the page's JSON.
        String source = ParseUtils.subString(html, "<script type=\"text/javascript\">window._sharedData = ", ";</script>");
        List<Media> medias = new ArrayList<>();

        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(source).getAsJsonObject();

        JsonArray entry_data = data.getAsJsonObject("entry_data").getAsJsonArray("ProfilePage");
        JsonObject userObj = entry_data.get(0).getAsJsonObject().getAsJsonObject("graphql").getAsJsonObject("user");

        userProfile.setUserId(userObj.get("id").getAsLong());
        userProfile.setFull_name(userObj.get("full_name").getAsString());
        userProfile.setUsername(userObj.get("username").getAsString());
        userProfile.setBiography(userObj.get("biography").getAsString());
        userProfile.setIs_private(userObj.get("is_private").getAsBoolean());
        // The profile_pic_url_hd value, not profile_pic_url, is stored as the profile picture.
        userProfile.setProfile_pic_url(userObj.get("profile_pic_url_hd").getAsString());
        // edge_followed_by holds the follower count and edge_follow the count of followed
        // accounts, each read from its "count" key as a long.
        userState.setFollowed(userObj.get("edge_followed_by").getAsJsonObject().get("count").getAsLong());
        userState.setFollow(userObj.get("edge_follow").getAsJsonObject().get("count").getAsLong());
        // This is the profile's total post count, while the loop below sees only the edges
        // returned on this page, e.g. a total of 300 with 12 edges.
        userState.setOwner_to_timeline_media(userObj.get("edge_owner_to_timeline_media").getAsJsonObject().get("count").getAsLong());

        JsonArray timelineUserMedia = userObj.getAsJsonObject("edge_owner_to_timeline_media")
                .getAsJsonArray("edges");

        for (int i = 0; i < timelineUserMedia.size(); i++) {
            JsonObject node = timelineUserMedia.get(i).getAsJsonObject().getAsJsonObject("node");
            media = gson.fromJson(node, Media.class);

            // Likes come from edge_liked_by on this page, not edge_media_preview_like as in the
            // feed parsers.
            media.setLikedCount(node.get("edge_liked_by").getAsJsonObject().get("count").getAsLong());
            media.setCommentCount(node.get("edge_media_to_comment").getAsJsonObject().get("count").getAsLong());
            JsonArray edge_media_to_caption = node.getAsJsonObject("edge_media_to_caption").getAsJsonArray("edges");
            if (edge_media_to_caption.size() > 0) {
                JsonObject descriptionCaption = edge_media_to_caption.get(0).getAsJsonObject().getAsJsonObject("node");
                media.setCaption(descriptionCaption.get("text").getAsString());
            }

            medias.add(media);
        }

        // The state is attached to the profile before the profile is put in the response, so the
        // response carries both.
        userProfile.setUserState(userState);

        postResponse.setUserProfile(userProfile);
        postResponse.setMedias(medias);

        return postResponse;
    }

}
