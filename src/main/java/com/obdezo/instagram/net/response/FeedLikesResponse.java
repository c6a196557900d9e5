/*
 * Plain holder written through setters. page_info is the paging state for fetching the next page
 * of likers.
 */
package com.obdezo.instagram.net.response;

import com.obdezo.instagram.data.model.PageInfo;
import com.obdezo.instagram.data.model.User;

import java.util.List;

/**
 * Holds one page of users who liked a post and its paging info.
 */
public class FeedLikesResponse {
  private List<User> likes;
  private PageInfo page_info;

  public void setLikes(List<User> likes) {
    this.likes = likes;
  }

  public void setPage_info(PageInfo page_info) {
    this.page_info = page_info;
  }
}
