/*
 * A ViewPager that ignores touch entirely. Neither hook takes a gesture, so the event goes back up
 * to the parent, and pages change only through setCurrentItem.
 */
package com.obdezo.instagram.likes.views.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages are changed only from code (setCurrentItem): it takes no swipes, so a
 * swipe reaches the tabs' pager that holds it.
 */
public class CustomViewPaper extends ViewPager {

    public CustomViewPaper(Context context) {
        super(context);
    }

    public CustomViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns false for every action, ACTION_DOWN included, so the pager never intercepts a
        // gesture from its children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Declining ACTION_DOWN means no later events of that gesture reach this view.
        return false;
    }
}
