/*
 * Carries the next-page cursor and flag of a page_info object; missing keys leave end_cursor null
 * and has_next_page false, and toString prints both for logs.
 */
package com.obdezo.instagram.data.model;

/**
 * Paging info of a graphql edge list ("page_info"), mapped by Gson with default naming.
 */
public class PageInfo {
    private String end_cursor;
    private boolean has_next_page;

    public String getEnd_cursor() {
        return end_cursor;
    }

    public boolean isHas_next_page() {
        return has_next_page;
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "end_cursor='" + end_cursor + '\'' +
                ", has_next_page=" + has_next_page +
                '}';
    }
}
