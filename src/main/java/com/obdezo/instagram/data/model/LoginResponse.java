/*
 * Holds the JSON body of a login reply, filled by Gson through the @SerializedName key on each
 * field. The top-level flags and strings say whether the login succeeded and, if not, why. Two
 * helper checks turn the error_type string into yes/no answers for rate limiting and generic
 * request errors. When a second factor is needed, the nested TwoFactorInfo and
 * PhoneVerificationSettings objects carry the details of that step. Any key missing from the body
 * leaves its field at the Java default of false, 0 or null, so callers must null-check strings and
 * nested objects.
 */
package com.obdezo.instagram.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Mutable bean with no validation, so any mix of field values can be parsed or set by hand.
 */
public class LoginResponse {

    //    success logged in
    //    {"authenticated":true,"user":true,"status":"ok"}

    //    failed log in
    //    {"message":"checkpoint_required","checkpoint_url":"https://www.instagram.com/challenge/","lock":false,"status":"fail"}
    //    {"message": "Sorry, your password was incorrect. Please double-check your password.", "user": true, "status": "fail"}
    //    {"message": "The username you entered doesn't belong to an account. Please check your username and try again.", "user": false, "status": "fail"}

    //    {"message": "Please wait a few minutes before you try again.","status": "fail", "error_type": "rate_limit_error"}

    @Expose
    @SerializedName("authenticated")
    private boolean authenticated;

    /**
     * Separate from authenticated: in the sample replies above it is true for a wrong password and
     * false for an unknown username, while the login fails in both.
     */
    @Expose
    @SerializedName("user")
    private boolean user;

    /**
     * Read from the camelCase key showAccountRecoveryModal, unlike the snake_case keys around it,
     * and false when that key is absent.
     */
    @Expose
    @SerializedName("showAccountRecoveryModal")
    private boolean showAccountRecoveryModal;

    /**
     * Kept as text rather than a boolean and null when the body lacks the key, so any comparison
     * must allow for null.
     */
    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Read only through isRateLimitError and isGenericRequestError; no getter returns the raw
     * string.
     */
    @Expose
    @SerializedName("error_type")
    private String error_type;
    public boolean isAuthenticated() {
         return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
         this.authenticated = authenticated;
    }

    public boolean getUser() {
         return user;
    }

    public void setUser(boolean user) {
         this.user = user;
    }

    public boolean getShowAccountRecoveryModal() {
         return showAccountRecoveryModal;
    }

    public void setShowAccountRecoveryModal(boolean showAccountRecoveryModal) {
         this.showAccountRecoveryModal = showAccountRecoveryModal;
    }

    public String getStatus() {
         return status;
    }

    public void setStatus(String status) {
         this.status = status;
    }

    /**
     * Returns the same field as isAuthenticated, so both names give the same answer.
     */
    public boolean getAuthenticated() {
        return authenticated;
    }



    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing error_type yields false instead of
     * a NullPointerException from equals. For example, {"error_type":"rate_limit_error"} gives
     * true, and {"status":"fail"} alone gives false.
     */
    public boolean isRateLimitError() {
        return !TextUtils.isEmpty(error_type) && error_type.equals("rate_limit_error");
    }

    /**
     * Uses the same null-safe test against "generic_request_error". Because error_type holds a
     * single value, at most one of the two checks can be true.
     */
    public boolean isGenericRequestError() {
        return !TextUtils.isEmpty(error_type) && error_type.equals("generic_request_error");
    }

    // {"message": "checkpoint_required","lock": false,"status": "fail"}
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Free text: the samples show it holding both a short code and a full sentence, so match it
     * exactly with equals after a null check.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Read from the key userId as a String, not a number, and null when absent.
     */
    @Expose
    @SerializedName("userId")
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Null whenever the body has no checkpoint_url key.
     */
    @Expose
    @SerializedName("checkpoint_url")
    private String checkpoint_url;


    public String getCheckpoint_url() {
        return checkpoint_url;
    }

    public void setCheckpoint_url(String checkpoint_url) {
        this.checkpoint_url = checkpoint_url;
    }

    /**
     * Parsed independently of twoFactorInfo, so a true flag does not guarantee that the nested
     * object is non-null.
     */
    @Expose
    @SerializedName("two_factor_required")
    private boolean twoFactorRequired;
    @Expose
    @SerializedName("two_factor_info")
    private TwoFactorInfo twoFactorInfo;

    public boolean isTwoFactorRequired() {
        return twoFactorRequired;
    }

    public void setTwoFactorRequired(boolean twoFactorRequired) {
        this.twoFactorRequired = twoFactorRequired;
    }

    public TwoFactorInfo getTwoFactorInfo() {
        return twoFactorInfo;
    }

    public void setTwoFactorInfo(TwoFactorInfo twoFactorInfo) {
        this.twoFactorInfo = twoFactorInfo;
    }

    /**
     * Null when the body has no phone_verification_settings object.
     */
    @Expose
    @SerializedName("phone_verification_settings")
    private PhoneVerificationSettings phoneVerificationSettings;

    public PhoneVerificationSettings getPhoneVerificationSettings() {
        return phoneVerificationSettings;
    }

    public void setPhoneVerificationSettings(PhoneVerificationSettings phoneVerificationSettings) {
        this.phoneVerificationSettings = phoneVerificationSettings;
    }

    /**
     * Fields of the nested two_factor_info object. The SMS and TOTP booleans are read separately,
     * so both, one or neither can be true.
     */
    public class TwoFactorInfo {
        @Expose
        @SerializedName("username")
        private String username;
        @Expose
        @SerializedName("sms_two_factor_on")
        private boolean smsTwoFactorOn;
        @Expose
        @SerializedName("totp_two_factor_on")
        private boolean totpTwoFactorOn;
        @Expose
        @SerializedName("obfuscated_phone_number")
        private String obfuscatedPhoneNumber;
        /**
         * Kept as an opaque string; nothing here parses or checks it.
         */
        @Expose
        @SerializedName("two_factor_identifier")
        private String twoFactorIdentifier;
        @Expose
        @SerializedName("show_messenger_code_option")
        private boolean showMessengerCodeOption;
        @Expose
        @SerializedName("show_new_login_screen")
        private boolean showNewLoginScreen;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public boolean isSmsTwoFactorOn() {
            return smsTwoFactorOn;
        }

        public void setSmsTwoFactorOn(boolean smsTwoFactorOn) {
            this.smsTwoFactorOn = smsTwoFactorOn;
        }

        public boolean isTotpTwoFactorOn() {
            return totpTwoFactorOn;
        }

        public void setTotpTwoFactorOn(boolean totpTwoFactorOn) {
            this.totpTwoFactorOn = totpTwoFactorOn;
        }

        public String getObfuscatedPhoneNumber() {
            return obfuscatedPhoneNumber;
        }

        public void setObfuscatedPhoneNumber(String obfuscatedPhoneNumber) {
            this.obfuscatedPhoneNumber = obfuscatedPhoneNumber;
        }

        public String getTwoFactorIdentifier() {
            return twoFactorIdentifier;
        }

        public void setTwoFactorIdentifier(String twoFactorIdentifier) {
            this.twoFactorIdentifier = twoFactorIdentifier;
        }

        public boolean isShowMessengerCodeOption() {
            return showMessengerCodeOption;
        }

        public void setShowMessengerCodeOption(boolean showMessengerCodeOption) {
            this.showMessengerCodeOption = showMessengerCodeOption;
        }

        public boolean isShowNewLoginScreen() {
            return showNewLoginScreen;
        }

        public void setShowNewLoginScreen(boolean showNewLoginScreen) {
            this.showNewLoginScreen = showNewLoginScreen;
        }

        @Override
        public String toString() {
            return "TwoFactorInfo{" +
                    "username='" + username + '\'' +
                    ", smsTwoFactorOn=" + smsTwoFactorOn +
                    ", totpTwoFactorOn=" + totpTwoFactorOn +
                    ", obfuscatedPhoneNumber='" + obfuscatedPhoneNumber + '\'' +
                    ", twoFactorIdentifier='" + twoFactorIdentifier + '\'' +
                    ", showMessengerCodeOption=" + showMessengerCodeOption +
                    ", showNewLoginScreen=" + showNewLoginScreen +
                    '}';
        }
    }

    /**
     * Package-private, unlike TwoFactorInfo, so only classes in this package can name the type.
     * Its ints default to 0 and its boolean to false when keys are missing.
     */
    class PhoneVerificationSettings {
        @Expose
        @SerializedName("max_sms_count")
        private int maxSmsCount;
        /**
         * A whole number of seconds, per the _sec key; for example, "resend_sms_delay_sec": 60
         * stores 60.
         */
        @Expose
        @SerializedName("resend_sms_delay_sec")
        private int resendSmsDelaySec;
        @Expose
        @SerializedName("robocall_after_max_sms")
        private boolean robocallAfterMaxSms;
        @Expose
        @SerializedName("robocall_count_down_time_sec")
        private int robocallCountDownTimeSec;

        public int getMaxSmsCount() {
            return maxSmsCount;
        }

        public void setMaxSmsCount(int maxSmsCount) {
            this.maxSmsCount = maxSmsCount;
        }

        public int getResendSmsDelaySec() {
            return resendSmsDelaySec;
        }

        public void setResendSmsDelaySec(int resendSmsDelaySec) {
            this.resendSmsDelaySec = resendSmsDelaySec;
        }

        public boolean getRobocallAfterMaxSms() {
            return robocallAfterMaxSms;
        }

        public void setRobocallAfterMaxSms(boolean robocallAfterMaxSms) {
            this.robocallAfterMaxSms = robocallAfterMaxSms;
        }

        public int getRobocallCountDownTimeSec() {
            return robocallCountDownTimeSec;
        }

        public void setRobocallCountDownTimeSec(int robocallCountDownTimeSec) {
            this.robocallCountDownTimeSec = robocallCountDownTimeSec;
        }

        @Override
        public String toString() {
            return "PhoneVerificationSettings{" +
                    "maxSmsCount=" + maxSmsCount +
                    ", resendSmsDelaySec=" + resendSmsDelaySec +
                    ", robocallAfterMaxSms=" + robocallAfterMaxSms +
                    ", robocallCountDownTimeSec=" + robocallCountDownTimeSec +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Uses short labels such as auth, stat and check, and leaves out userId and error_type.
        // The nested objects print through their own toString, or as null.
        return "LoginResponse{" +
                "auth=" + authenticated +
                ", user=" + user +
                ", modal=" + showAccountRecoveryModal +
                ", stat='" + status + '\'' +
                ", msg='" + message + '\'' +
                ", check='" + checkpoint_url + '\'' +
                ", twoReq=" + twoFactorRequired +
                ", twoInfo=" + twoFactorInfo +
                ", phoneVerificationSettings=" + phoneVerificationSettings +
                '}';
    }
}
