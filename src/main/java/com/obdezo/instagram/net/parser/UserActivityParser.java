/*
 * Reads the JSON assigned to window._sharedData from an activity page's HTML and turns it into a
 * UserActivityResponse. Feed nodes under entry_data.ActivityFeed[0].graphql.user are mapped to
 * Activity with Gson and kept only when they carry a user. Each pending follow request node then
 * becomes a User wrapped in a new Activity flagged as a follow request. Feed activities come first
 * in the list and follow requests after.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.Activity;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.net.response.UserActivityResponse;
import com.obdezo.instagram.util.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class UserActivityParser extends BaseParser {


    public static UserActivityResponse parse(String html) {
        UserActivityResponse response = new UserActivityResponse();

        // ParseUtils.subString gets the opening script marker and the closing ";</script>" text;
        // its result is what gets parsed as JSON below, so the marker must match the page text
        // exactly.
        String source = ParseUtils.subString(html, "<script type=\"text/javascript\">window._sharedData = ", ";</script>");
        Activity activity;
        List<Activity> activities = new ArrayList<>();

        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(source).getAsJsonObject();

        JsonArray entry_data = data.getAsJsonObject("entry_data").getAsJsonArray("ActivityFeed");
        JsonObject graphqlUser = entry_data.get(0).getAsJsonObject().getAsJsonObject("graphql").getAsJsonObject("user");
        JsonArray activity_feed = graphqlUser.getAsJsonObject("activity_feed")
                .getAsJsonObject("edge_web_activity_feed")
                .getAsJsonArray("edges");

        for (int i = 0; i < activity_feed.size(); i++) {
            JsonObject node = activity_feed.get(i).getAsJsonObject().getAsJsonObject("node");
            activity = gson.fromJson(node, Activity.class);
            // Feed entries whose mapped user is null are dropped.
            if (activity.getUser() != null) {
                activities.add(activity);
            }
        }

        JsonArray edge_follow_requests = graphqlUser.getAsJsonObject("edge_follow_requests")
                .getAsJsonArray("edges");

        User user;
        for (int i = 0; i < edge_follow_requests.size(); i++) {
            JsonObject node = edge_follow_requests.get(i).getAsJsonObject().getAsJsonObject("node");
            user = gson.fromJson(node, User.class);
            // Gson returns null for a null or JSON-null node, so such requests are skipped instead
            // of producing empty activities.
            if (user == null) continue;
            activity = new Activity();
            activity.setUser(user);
            activity.setTimestamp(user.getUserId());
            activity.setFollowRequest(true);
            activities.add(activity);
        }

        response.setActivityList(activities);
        return response;
    }

}
