/*
 * Turns menu-visibility changes into onShowFragment calls, including for nested child fragments.
 * Each setMenuVisibility call records the flag and posts a ManagerOnShowFragment to the AppUtils
 * handler, which runs the check later. A fragment with no children checks itself; a parent passes
 * its flag to each child as menuVisibleParent and asks the child to check, except on the first
 * pass after its own view was recreated.
 */
package com.obdezo.instagram.likes.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.util.LogUtils;

import java.util.List;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {

    public boolean menuVisibleParent = false;  //Показывает, что фрагмент активен
    private boolean view_recreted = false; //Указывает, было ли пересоздание View у фрагмента
    /**
     * The last value given to setMenuVisibility; both the posted runnable and checkMenuVisibility
     * read it.
     */
    private boolean menuVisible;
    private static final String LOG_TAG = LogUtils.makeLogTag(BaseFragment.class);
    @Inject
    AppUtils appUtils;

    public BaseFragment() {
        AppApplication.inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view_recreted = true;

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;
        // Depends on appUtils having been injected in the constructor; otherwise this call throws.
        appUtils.getHandler().post(new ManagerOnShowFragment());
    }

    //Необходим для установки правильного значения когда View заново создалось
    public void checkMenuVisibility() {
        if (menuVisible) {
            onShowFragment();
        }
    }

    //Необходим для того чтобы фрагмент обновлял данные когда был вызван в коде что бы он рисовал себя
    public abstract void onShowFragment();

    @Override
    public Context getContext() {
        return getActivity() != null ? getActivity() : AppApplication.getInstance();
    }

    class ManagerOnShowFragment implements Runnable {

        @Override
        public void run() {
            BaseFragment fragment = BaseFragment.this;
            try {
                if (!fragment.isRemoving()) {
                    List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
                    // A top-level fragment with no children copies its own flag into
                    // menuVisibleParent and then checks itself.
                    if (fragmentList.size() == 0) {
                        if (getParentFragment() == null)
                            fragment.menuVisibleParent = fragment.menuVisible;
                        checkMenuVisibility();
                    } else {
                        // Each child must be a BaseFragment, or the cast fails with
                        // ClassCastException, which the catch below logs.
                        for (BaseFragment child : (List<BaseFragment>) (List<?>) fragmentList) {
                            child.menuVisibleParent = fragment.menuVisible;
                            // Right after onViewCreated, children receive the new flag but are not
                            // asked to check; resetting the flag lets the next change reach them.
                            if (!view_recreted)
                                child.checkMenuVisibility();
                        }
                        view_recreted = false;
                    }
                    fragmentList.clear();
                }
            } catch (Exception e) {
                appUtils.CrashlyticsLog(e);
                e.printStackTrace();
            }
        }
    }
}
