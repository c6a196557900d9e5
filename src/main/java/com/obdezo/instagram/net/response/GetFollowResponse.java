/*
 * Holds one page of follows with its paging data and a count. It is either built empty and filled
 * through the setters or built at once by the three-argument constructor. toString prints all
 * three fields.
 */
package com.obdezo.instagram.net.response;

import com.obdezo.instagram.data.model.Follow;
import com.obdezo.instagram.data.model.PageInfo;

import java.util.List;

public class GetFollowResponse {
  private int count;
  private List<Follow> follows;
  private PageInfo page_info;

  public GetFollowResponse() {}

  /**
   * Keeps the given list reference, so later changes to the caller's list show through getFollows.
   */
  public GetFollowResponse(int count, List<Follow> follows, PageInfo page_info) {
    this.count = count;
    this.follows = follows;
    this.page_info = page_info;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public List<Follow> getFollows() {
    return follows;
  }

  public void setFollows(List<Follow> follows) {
    this.follows = follows;
  }

  public PageInfo getPage_info() {
    return page_info;
  }

  public void setPage_info(PageInfo page_info) {
    this.page_info = page_info;
  }

  @Override
  public String toString() {
    return "GetFollowResponse{" +
        "count=" + count +
        ", follows=" + follows +
        ", page_info=" + page_info +
        '}';
  }
}
