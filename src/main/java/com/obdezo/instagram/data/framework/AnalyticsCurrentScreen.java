/*
 * Declares one no-argument callback, setCurrentScreen, for implementers to supply.
 */
package com.obdezo.instagram.data.framework;

public interface AnalyticsCurrentScreen {

    void setCurrentScreen();
}
