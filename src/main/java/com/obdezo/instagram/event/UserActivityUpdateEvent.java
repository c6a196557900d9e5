/*
 * Event whose singleTask flag tells subscribers how to run the update.
 */
package com.obdezo.instagram.event;

public class UserActivityUpdateEvent {
    public boolean singleTask;

    public UserActivityUpdateEvent(boolean singleTask) {
        this.singleTask = singleTask;
    }
}
