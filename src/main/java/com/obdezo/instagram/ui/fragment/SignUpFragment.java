/*
 * Shows the sign-up layout and, when its login button is pressed, shows a short toast and starts
 * NavigationActivity from the hosting activity.
 */
package com.obdezo.instagram.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdezo.instagram.R;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.ui.base.CommonFragment;
import com.obdezo.instagram.util.LogUtils;

public class SignUpFragment extends CommonFragment {
    private static final String LOG_TAG = LogUtils.makeLogTag(SignUpFragment.class);

    @BindView(R.id.btn_login)
    Button btnLogin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_up_fragment, container, false);
        // Binding fills btnLogin and routes its clicks to onLoginClick through the click
        // annotation.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.btn_login)
    void onLoginClick() {
        Toast.makeText(getActivity(), "click!", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getActivity(), NavigationActivity.class);
        getActivity().startActivity(intent);
    }

}
