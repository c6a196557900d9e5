package com.obdezo.instagram.net;

import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.data.SessionParams;
import com.obdezo.instagram.util.FilenameUtils;
import com.obdezo.instagram.util.ParseUtils;
import com.obdezo.instagram.util.UserDataUtils;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * A separate client for the login flow, seeded from SessionParams cookies instead of CurrentUser.
 */
public class LoginInstagramNetworkHelper {
    protected static final String LOG_TAG = "API_RESPONSE";
    public static String ip = "203.0.113.10";
    public static int port = 3128;
    private HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(message -> {}).setLevel(HttpLoggingInterceptor.Level.BODY);
    /**
     * Created lazily without synchronization, so concurrent first calls may each build a client.
     */
    protected static LoginInstagramNetworkHelper instance;
    private InstagramWebservice webService;


    private LoginInstagramNetworkHelper() {
        Retrofit retrofit = createInstagramClient();
        webService = retrofit.create(InstagramWebservice.class);
    }

    private Retrofit createInstagramClient() {
        // Cookies are read once per client. Fixed ig_cb and urlgen values are added to the
        // SessionParams map before the cookie manager is built.
        HashMap<String, String> cookies = SessionParams.get().getCookies();
        cookies.put("ig_cb", "1");
        cookies.put("urlgen", ":1gjiwz:MdW6tPLqcMFZYktPDWrTB19572Y");
        CookieManager cookieManager = ParseUtils.parseCookies(cookies);
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        // The proxy is built but not attached to the client
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new
                InetSocketAddress(ip, port));

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .addInterceptor(new InstagramHeaderInterceptor())
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .build();

        return new Retrofit.Builder()
                .baseUrl(Config.INSTAGRAM_BASE_URL)
                .client(client)
                .build();
    }

    /**
     * Call after the SessionParams cookies change so the new values reach the cookie jar.
     */
    public static void resetInstance(){
        instance = new LoginInstagramNetworkHelper();
    }

    public static LoginInstagramNetworkHelper getInstance() {
        if (instance == null){
            instance = new LoginInstagramNetworkHelper();
        }
        return instance;
    }

    public InstagramWebservice getWebService() {
        return webService;
    }

    /**
     * Заголовки для запроса к webservice instagram
     */
    public class InstagramHeaderInterceptor implements Interceptor {

        /**
         * Sends the same headers as InstagramNetworkHelper's interceptor. Changing one without the
         * other makes login and later requests differ.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();

            requestBuilder.addHeader("user-agent", UserDataUtils.getDefaultUserAgent());
            String locale = FilenameUtils.convertLocaleName(AppApplication.getInstance().getResources().getConfiguration().locale.toString());
            requestBuilder.addHeader("accept-language", locale);
            requestBuilder.addHeader("X-Instagram-AJAX", "8541abe490e3");
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }
}
