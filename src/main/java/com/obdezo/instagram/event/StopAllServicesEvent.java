/*
 * Field-less event; changeCurrentProfile posts it before switching the login.
 */
package com.obdezo.instagram.event;

public class StopAllServicesEvent {
    public StopAllServicesEvent() {
    }
}
