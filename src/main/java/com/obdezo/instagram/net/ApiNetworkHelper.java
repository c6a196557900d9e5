package com.obdezo.instagram.net;

import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.obdezo.instagram.AppApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Основной роутинг запросов к api сайта
 */
public class ApiNetworkHelper {
    private static final String LOG_TAG = "API_RESPONSE";
    /**
     * The logger callback drops every line, so nothing is printed despite Level.BODY.
     */
    private HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(message -> {}).setLevel(HttpLoggingInterceptor.Level.BODY);
    /**
     * Created when the class loads. One Retrofit client is shared by every caller of getInstance.
     */
    private static ApiNetworkHelper instance = new ApiNetworkHelper();
    private ApiWebservice apiWebService;


    private ApiNetworkHelper() {
        Retrofit retrofit = createApiClient();
        apiWebService = retrofit.create(ApiWebservice.class);
    }

    /**
     * Interceptors run in the order added. The logger sees each request before
     * ApiHeaderInterceptor adds its headers.
     */
    private Retrofit createApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .addInterceptor(new ApiHeaderInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(Config.API_BASE_URL)
                .client(client)
                .build();

    }

    public static ApiNetworkHelper getInstance() {
        return instance;
    }

    public ApiWebservice getApiWebService() {
        return apiWebService;
    }

    public class ApiHeaderInterceptor implements Interceptor {
        /**
         * Runs on the thread executing the call. getAdvertisingIdInfo blocks, and Play services
         * rejects it on the main thread, so requests must run off it.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            String gaid;
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppApplication.getInstance());
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
            // When Play services is missing or needs repair, the header carries the literal text
            // "null" instead of being left out. An IOException from the lookup fails the whole
            // request.
            if (adInfo != null)
                gaid = adInfo.getId();
            else
                gaid = "null";
            String id = Settings.Secure.getString(AppApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);


            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            // addHeader appends, so a header already on the original request is sent twice rather
            // than replaced.
            requestBuilder.addHeader("client", "Android");
            requestBuilder.addHeader("app-version", "41");
            requestBuilder.addHeader("client-version", android.os.Build.VERSION.RELEASE);
            requestBuilder.addHeader("device", id);
            requestBuilder.addHeader("package", "com.obdezo");
            requestBuilder.addHeader("gaid", gaid);

            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }
}
