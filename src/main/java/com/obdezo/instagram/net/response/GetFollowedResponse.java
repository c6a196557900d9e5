/*
 * Holds one page of followed entries with its paging data and a count. It is either built empty
 * and filled through the setters or built at once by the constructor. toString prints all three
 * fields for logging.
 */
package com.obdezo.instagram.net.response;

import com.obdezo.instagram.data.model.Followed;
import com.obdezo.instagram.data.model.PageInfo;

import java.util.List;

public class GetFollowedResponse {
  private int count;
  private List<Followed> followeds;
  private PageInfo page_info;

  public GetFollowedResponse() {}

  /**
   * Keeps the given list reference, so later changes to the caller's list show through
   * getFolloweds.
   */
  public GetFollowedResponse(int count, List<Followed> followeds, PageInfo page_info) {
    this.count = count;
    this.followeds = followeds;
    this.page_info = page_info;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public List<Followed> getFolloweds() {
    return followeds;
  }

  public void setFolloweds(List<Followed> followeds) {
    this.followeds = followeds;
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
        ", followeds=" + followeds +
        ", page_info=" + page_info +
        '}';
  }

}
