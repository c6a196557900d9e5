/*
 * Event telling video players whether to pause, read through isPause().
 */
package com.obdezo.instagram.event;

public class PauseAllVideosEvent {
    private boolean isPause;

    public PauseAllVideosEvent(boolean pause) {
        isPause = pause;
    }

    public boolean isPause() {
        return isPause;
    }
}
