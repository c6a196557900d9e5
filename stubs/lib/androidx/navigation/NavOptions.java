/*
 * Replacement for androidx.navigation.NavOptions (the 1.0.0-alpha API on the support library), with only the
 * members this app calls.
 */
package androidx.navigation;

import android.support.annotation.AnimRes;

public class NavOptions {
    private boolean clearTask;
    private int enterAnim;
    private int exitAnim;

    boolean shouldClearTask() {
        return clearTask;
    }

    /**
     * Package-private here, unlike the library's public getters, so code outside
     * androidx.navigation cannot read the animations.
     */
    int getEnterAnim() {
        return enterAnim;
    }

    int getExitAnim() {
        return exitAnim;
    }

    public static class Builder {
        private final NavOptions options = new NavOptions();

        /**
         * Clears the back stack before navigating, so the destination becomes the only one.
         */
        public Builder setClearTask(boolean clearTask) {
            options.clearTask = clearTask;
            return this;
        }

        public Builder setEnterAnim(@AnimRes int enterAnim) {
            options.enterAnim = enterAnim;
            return this;
        }

        public Builder setExitAnim(@AnimRes int exitAnim) {
            options.exitAnim = exitAnim;
            return this;
        }

        public NavOptions build() {
            NavOptions navOptions = new NavOptions();
            navOptions.clearTask = options.clearTask;
            navOptions.enterAnim = options.enterAnim;
            navOptions.exitAnim = options.exitAnim;
            return navOptions;
        }
    }
}
