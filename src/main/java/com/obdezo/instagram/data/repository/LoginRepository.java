/*
 * Gives a repository that adds nothing to ApiWorker; the private constructor means instances come
 * only from create().
 */
package com.obdezo.instagram.data.repository;

import com.obdezo.instagram.net.ApiWorker;
import com.obdezo.instagram.util.LogUtils;

public class LoginRepository
        extends ApiWorker {
    private static final String LOG_TAG = LogUtils.makeLogTag(LoginRepository.class);

    public static LoginRepository create() {
        return new LoginRepository();
    }

    private LoginRepository() {

    }
}
