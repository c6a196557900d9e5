/*
 * Contract for items that report an integer position through getPosition.
 */
package com.obdezo.instagram.data.framework;

public interface SearchResultItem {

    int getPosition();
}
