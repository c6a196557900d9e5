/*
 * A FrameLayout that adds its own spinner child in the constructor and treats the first other
 * child as the scrolling target. onInterceptTouchEvent takes the gesture only after an upward move
 * passes the touch slop. onTouchEvent then slides the target up by half the finger distance,
 * capped at the trigger distance, and on release may start refreshing. While refreshing, both
 * touch methods return false, so gestures pass to the child until setRefreshing(false) is called.
 */
package com.obdezo.instagram.likes.views.widget;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Pull-to-refresh from the bottom: holds one scrolling child (declared in the layout) and, when
 * that child is scrolled to its end, an upward drag longer than the trigger distance calls
 * OnRefreshListener.onRefresh and shows a spinner at the bottom until setRefreshing(false).
 */
public class SwipeRefreshLayoutBottom extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Content moves half as far as the finger, so reaching the trigger takes twice the trigger
     * distance of finger travel.
     */
    private static final float DRAG_RATE = 0.5f;

    private OnRefreshListener listener;
    private final ImageView progressView;
    private final CircularProgressDrawable progress;
    private final int touchSlop;
    /**
     * 64 dp in pixels: at density 2 it is 128 px of content travel, which takes 256 px of finger
     * travel.
     */
    private final float triggerDistance;
    /**
     * Changed only through setRefreshing; while it is true, no drag can start.
     */
    private boolean refreshing;
    private boolean dragging;
    /**
     * Y of the gesture's ACTION_DOWN, written by whichever touch method sees the down and read by
     * both.
     */
    private float downY;

    public SwipeRefreshLayoutBottom(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * density;
        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        progressView = new ImageView(context);
        progressView.setImageDrawable(progress);
        progressView.setVisibility(View.GONE);
        // A 40 dp square spinner, centred horizontally and placed 8 dp above the bottom edge.
        int size = (int) (40 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * density);
        // Added before any child from the layout file, so it becomes child 0. getTarget therefore
        // skips it by identity, not by index.
        addView(progressView, lp);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            progressView.setVisibility(View.VISIBLE);
            // The spinner was added first and draws under the content, so it is brought to the
            // front to show over the target.
            progressView.bringToFront();
            progress.start();
        } else {
            progress.stop();
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first child that is not the spinner. With several layout children only the first
     * is used, and it returns null if there are none.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != progressView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * True while the target can still scroll toward its bottom, in which case the pull is left to
     * the child. A missing target counts as scrolled to its end.
     */
    private boolean canChildScrollDown() {
        View target = getTarget();
        return target != null && target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Checked on every event, so if the child can scroll again mid-gesture, the layout stops
        // intercepting.
        if (!isEnabled() || refreshing || canChildScrollDown()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // downY - y is positive for an upward move: downY 800 and y 780 with a slop of 16
                // give 20 > 16, so dragging starts.
                if (downY - ev.getY() > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent, and the child receives
        // ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollDown()) {
            return false;
        }
        View target = getTarget();
        // Computed before the switch from the stored downY. On ACTION_DOWN it holds the previous
        // gesture's value but is not read there.
        float pulled = (downY - ev.getY()) * DRAG_RATE;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down; returning true keeps the following
                // events of this gesture coming here.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (downY - ev.getY() > touchSlop) {
                    dragging = true;
                }
                if (dragging && target != null) {
                    // A negative translation moves the content up, clamped to 0..triggerDistance.
                    // At density 2, a 300 px finger move gives 150, which is capped at 128.
                    target.setTranslationY(-Math.max(0, Math.min(pulled, triggerDistance)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (target != null) {
                    // The content snaps back without animation before the refresh decision.
                    target.setTranslationY(0);
                }
                // A cancel never triggers a refresh. At density 2, 260 px of finger travel gives
                // pulled 130 ≥ 128, so refreshing starts.
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerDistance) {
                    // Set before the listener runs, so a listener that calls setRefreshing(false)
                    // at once leaves the spinner hidden.
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                dragging = false;
                return true;
        }
        return false;
    }
}
