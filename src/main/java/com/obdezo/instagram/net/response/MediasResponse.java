/*
 * Plain holder of one media page, filled through setters. getPage_info gives the paging state for
 * the next page, and the list is stored as given, not copied.
 */
package com.obdezo.instagram.net.response;

import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.data.model.PageInfo;

import java.util.List;

/**
 * Holds one page of medias, its paging info and a count.
 */
public class MediasResponse {
  private int count;
  private List<Media> medias;
  private PageInfo page_info;

  public void setCount(int count) {
    this.count = count;
  }

  public List<Media> getMedias() {
    return medias;
  }

  public void setMedias(List<Media> medias) {
    this.medias = medias;
  }

  public PageInfo getPage_info() {
    return page_info;
  }

  public void setPage_info(PageInfo page_info) {
    this.page_info = page_info;
  }
}
