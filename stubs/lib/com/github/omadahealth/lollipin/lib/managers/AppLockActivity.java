/*
 * Replacement for com.github.omadahealth.lollipin.lib.managers.AppLockActivity (Lollipin), with only the members
 * this app uses: a PIN-code screen base. It shows getContentView(), whose layout must hold the views named below,
 * collects the digits typed into the layout's EditText and calls onPinCodeInputed() once getPinLength() digits
 * are in. It keeps no stored PIN: the subclass decides what a code is worth.
 *
 * Views the layout must contain (looked up by name, as this stand-in has no R of its own):
 *   TextView  @+id/pin_code_step_textview    - the prompt (mStepTextView)
 *   TextView  @+id/pin_code_forgot_textview  - the "forgot" line (mForgotTextView); a tap calls showForgotDialog()
 *   EditText  @+id/pin_code_edit_text        - where the digits are typed (inputType="numberPassword")
 */
package com.github.omadahealth.lollipin.lib.managers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public abstract class AppLockActivity extends AppCompatActivity {

    /** The digits typed so far. */
    protected String mPinCode = "";
    protected TextView mStepTextView;
    protected TextView mForgotTextView;
    private EditText mPinCodeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());

        mStepTextView = findViewById(getViewId("pin_code_step_textview"));
        mForgotTextView = findViewById(getViewId("pin_code_forgot_textview"));
        mPinCodeEditText = findViewById(getViewId("pin_code_edit_text"));

        mForgotTextView.setOnClickListener(v -> showForgotDialog());
        mPinCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getPinLength())});
        mPinCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPinCode = s.toString();
                if (mPinCode.length() == getPinLength()) {
                    onPinCodeInputed();
                }
            }
        });
    }

    private int getViewId(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    /**
     * Called once the typed code has getPinLength() digits; mPinCode holds them.
     */
    protected abstract void onPinCodeInputed();

    /**
     * Clears the typed code, so a new one can be entered.
     */
    protected void onPinCodeError() {
        // Only clears the field: no attempt is counted and onPinFailure() is never called, unlike
        // Lollipin's onPinCodeError().
        mPinCodeEditText.setText("");
    }

    public abstract int getContentView();

    public abstract int getPinLength();

    public abstract void showForgotDialog();

    /**
     * Hooks for a lock that checks a stored PIN; this stand-in keeps none and leaves the check to
     * onPinCodeInputed().
     */
    public abstract void onPinSuccess(int attempts);

    public abstract void onPinFailure(int attempts);
}
