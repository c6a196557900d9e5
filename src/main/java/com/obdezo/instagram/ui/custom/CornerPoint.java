/*
 * Four corners to choose a position from; the enum holds no coordinates.
 */
package com.obdezo.instagram.ui.custom;

/**
 * Corner of a picture where an overlay (the owner marker) is placed.
 */
public enum CornerPoint {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
