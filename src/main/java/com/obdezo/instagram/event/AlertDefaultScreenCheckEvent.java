/*
 * Field-less event object; subscribers react to its type alone.
 */
package com.obdezo.instagram.event;

public class AlertDefaultScreenCheckEvent {
    public AlertDefaultScreenCheckEvent() {
    }
}
