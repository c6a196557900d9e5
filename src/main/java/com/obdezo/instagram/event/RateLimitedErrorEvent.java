/*
 * Event carrying the error message text for a rate-limited request.
 */
package com.obdezo.instagram.event;

public class RateLimitedErrorEvent {
    public String message;

    public RateLimitedErrorEvent(String errorMessage) {
        this.message = errorMessage;
    }
}
