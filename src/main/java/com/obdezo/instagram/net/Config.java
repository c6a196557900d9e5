package com.obdezo.instagram.net;

public class Config {
    /**
     * Retrofit requires a base URL ending in a slash. PRIVACY_POLICY_URL relies on it, giving the
     * backend base followed by "page/terms".
     */
    public static final String API_BASE_URL = "https://backend.example/";
    public static final String API_TEST_BASE_URL = "http://test-backend.example/";
    public static final String INSTAGRAM_BASE_DOMAIN = "www.instagram.com";
    public static final String INSTAGRAM_BASE_URL = "https://www.instagram.com/";
    public static final String INSTAGRAM_API_BASE_URL = "https://api.instagram.com/";
    public static final String INSTAGRAM_LOGIN_URL = "https://www.instagram.com/accounts/login/";
    public static final String INSTAGRAM_LOGIN_URL_AJAX = "https://www.instagram.com/accounts/login/ajax/";
    public static final String PRIVACY_POLICY_URL = API_BASE_URL +"page/terms";
}
