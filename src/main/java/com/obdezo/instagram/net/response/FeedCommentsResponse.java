/*
 * Holds one page of media comments with its paging data and a count. It is either built empty and
 * filled through the setters or built at once by the three-argument constructor. toString prints
 * all three fields for logging.
 */
package com.obdezo.instagram.net.response;

import com.obdezo.instagram.data.model.MediaComment;
import com.obdezo.instagram.data.model.PageInfo;

import java.util.List;

public class FeedCommentsResponse {

  private List<MediaComment> comments;
  private PageInfo page_info;
  private int count;

  public FeedCommentsResponse() {}

  /**
   * Stores the given list reference as is, so later changes to that list show through getComments.
   */
  public FeedCommentsResponse(List<MediaComment> mediaCommentList, PageInfo page_info, int count) {
    this.comments = mediaCommentList;
    this.page_info = page_info;
    this.count = count;
  }

  public List<MediaComment> getComments() {
    return comments;
  }

  public void setComments(List<MediaComment> comments) {
    this.comments = comments;
  }

  public PageInfo getPage_info() {
    return page_info;
  }

  public void setPage_info(PageInfo page_info) {
    this.page_info = page_info;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  @Override
  public String toString() {
    return "FeedCommentsResponse{" + "count=" + count +
        ", comments=" + comments +
        ", page_info=" + page_info +
        '}';
  }
}
