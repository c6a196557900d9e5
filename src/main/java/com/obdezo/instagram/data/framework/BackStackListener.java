/*
 * Declares one no-argument callback, onBack, that implementing classes must provide.
 */
package com.obdezo.instagram.data.framework;

public interface BackStackListener {

    void onBack();
}
