/*
 * Reads one page of a post's comments from a GraphQL-style response. It binds the paging data and
 * each comment node, mapping nodes to MediaComment and adding the like count by hand. A second
 * method binds a single comment object directly.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.model.MediaComment;
import com.obdezo.instagram.data.model.PageInfo;
import com.obdezo.instagram.net.response.FeedCommentsResponse;

import java.util.ArrayList;
import java.util.List;

public class FeedCommentsParser extends BaseParser {

    public static FeedCommentsResponse packCommentsParse(String json) {

        FeedCommentsResponse result = new FeedCommentsResponse();
        List<MediaComment> mediaComments = new ArrayList<>();

        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(json).getAsJsonObject();
        JsonObject edge_media_to_comment = jsonObj.
                getAsJsonObject("data").
                getAsJsonObject("shortcode_media").
                getAsJsonObject("edge_media_to_comment");
        // page_info is turned back into a string and re-parsed into PageInfo. The response carries
        // it so the caller has the paging data for the next request.
        PageInfo pageInfo = gson.fromJson(edge_media_to_comment.getAsJsonObject("page_info").toString(), PageInfo.class);

        JsonArray array = edge_media_to_comment.getAsJsonArray("edges");

        for (int i = 0; i < array.size(); i++) {
            JsonObject edge = array.get(i).getAsJsonObject();
            JsonObject node = edge.getAsJsonObject("node");
            MediaComment mediaComment = gson.fromJson(node, MediaComment.class);

            // The like count is read separately because it sits in the nested edge_liked_by object
            // rather than as a plain field of the node.
            JsonObject liked_by = node.getAsJsonObject("edge_liked_by");
            int likes_count = liked_by.get("count").getAsInt();
            mediaComment.setLikedCount(likes_count);

            mediaComments.add(mediaComment);
        }

        result.setPage_info(pageInfo);
        result.setComments(mediaComments);
        return result;
    }

    /**
     * Expects the JSON of one comment object at the top level, with no data wrapper around it.
     */
    public static MediaComment singleCommentParse(String json) {
        return gson.fromJson(json, MediaComment.class);
    }

}
