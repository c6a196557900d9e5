/*
 * Declares a callback that receives one boolean result through onSuccess.
 */
package com.obdezo.instagram.data.framework;

public interface ResponseSuccessListener {

    void onSuccess(boolean success);
}
