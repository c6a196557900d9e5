package com.obdezo.instagram.net;

import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.util.FilenameUtils;
import com.obdezo.instagram.util.ParseUtils;
import com.obdezo.instagram.util.UserDataUtils;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Запросы к инстаграму
 */
public class InstagramNetworkHelper {
    protected static final String LOG_TAG = "API_RESPONSE";
    private HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(message -> {}).setLevel(HttpLoggingInterceptor.Level.BODY);
    /**
     * Created lazily without synchronization, so concurrent first calls may each build a client.
     */
    private static InstagramNetworkHelper instance;
    private InstagramWebservice instagramWebService;

    protected InstagramNetworkHelper() {
        Retrofit retrofit = createInstagramClient();
        instagramWebService = retrofit.create(InstagramWebservice.class);
    }

    private Retrofit createInstagramClient() {
        // Cookies are read only when the client is built, and ig_cb is added to the map taken from
        // CurrentUser. After the user's cookies change, resetInstance is needed to pick them up.
        HashMap<String, String> cookies = CurrentUser.get().getCookies();
        cookies.put("ig_cb", "1");
        CookieManager cookieManager = ParseUtils.parseCookies(cookies);
        // ACCEPT_ALL lets the jar store cookies set by any response, so session cookies from later
        // responses are kept.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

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
     * Always builds a new client from the current cookies. Holders of the old webservice keep
     * using the old client.
     */
    public static void resetInstance(){
        instance = new InstagramNetworkHelper();
    }

    public static InstagramNetworkHelper getInstance() {
        if (instance == null){
            instance = new InstagramNetworkHelper();
        }
        return instance;
    }

    public InstagramWebservice getInstagramWebService() {
        return instagramWebService;
    }

    /**
     * Заголовки для запроса к webservice instagram
     */
    public class InstagramHeaderInterceptor implements Interceptor {

        /**
         * Every Instagram request gets these headers. They are appended, so a request that already
         * sets one of them carries two values.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();

            requestBuilder.addHeader("user-agent", UserDataUtils.getDefaultUserAgent());
            // The header value is the device locale passed through
            // FilenameUtils.convertLocaleName.
            String locale = FilenameUtils.convertLocaleName(AppApplication.getInstance().getResources().getConfiguration().locale.toString());
            requestBuilder.addHeader("accept-language", locale);
            requestBuilder.addHeader("X-Instagram-AJAX", "8541abe490e3");
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }
}
