/*
 * Stores a single int rank, 0 until setPosition is called; getPosition returns it to code that
 * handles any SearchResultItem.
 */
package com.obdezo.instagram.data.model;

import com.obdezo.instagram.data.framework.SearchResultItem;

/**
 * Hashtag hit of a search. Its rank sits on the wrapping item, so the parser sets it after mapping.
 */
public class Hashtag implements SearchResultItem {
    private int position;

    @Override
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
