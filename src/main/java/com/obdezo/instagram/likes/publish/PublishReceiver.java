/*
 * Callback that receives an integer result code and an Intent carrying result data.
 */
package com.obdezo.instagram.likes.publish;

import android.content.Intent;

public interface PublishReceiver {

    void onPublishReceive(int resultCode, Intent resultData);

}
