/*
 * Wraps the app's server calls and the Hawk key-value storage of server-provided configuration.
 * Network methods go through the shared ApiWebservice from ApiNetworkHelper, except the
 * auth-script fetch, which builds its own Retrofit client. All requests are enqueued
 * asynchronously, and the methods that return LiveData fill it from the Retrofit callback. The
 * configuration fetch publishes the parsed response and also hands its AppConfiguration to
 * storeUserParams, which writes it under the "user_params" key on a background AsyncTask.
 * readUserParams and restoreUserParams read that same key back, while popups use a separate
 * "popups" key.
 */
package com.obdezo.instagram.data.repository;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.AsyncTask;

import com.orhanobut.hawk.Hawk;
import com.obdezo.instagram.data.model.AppConfigurationResponse;
import com.obdezo.instagram.net.ApiNetworkHelper;
import com.obdezo.instagram.net.ApiWebservice;
import com.obdezo.instagram.net.ApiWorker;
import com.obdezo.instagram.net.parser.GetUserDataParser;
import com.obdezo.instagram.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Extends ApiWorker for the inherited gson used to parse the configuration JSON. It declares no
 * fields beyond the log tag, and instances come only from create().
 */
public class ServerApiRepository extends ApiWorker {
  private static final String LOG_TAG = LogUtils.makeLogTag(ServerApiRepository.class);

  private ServerApiRepository() {
  }

  /**
   * Returns an empty LiveData at once. It gets a value only if the request succeeds and the body
   * parses, because non-2xx responses and onFailure leave it unset. Retrofit on Android runs these
   * callbacks on the main thread, which is why setValue is used rather than postValue.
   */
  public LiveData<AppConfigurationResponse> getAppConfiguration() {
    final MutableLiveData<AppConfigurationResponse> liveData = new MutableLiveData<>();
    ApiNetworkHelper.getInstance().getApiWebService().getAppConfiguration()
      .enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          if (response.isSuccessful()) {
            try {
              String responseStr = response.body().string();
              AppConfigurationResponse appConfigurationResponse = gson.fromJson(responseStr,
                AppConfigurationResponse.class);
              // Observers are notified before the configuration is written to storage, and that
              // write is itself asynchronous. A readUserParams issued right after this update may
              // therefore still see the previously stored value.
              liveData.setValue(appConfigurationResponse);
              ServerApiRepository.this.storeUserParams(appConfigurationResponse.getAppConfiguration());
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {

        }
      });
    return liveData;
  }

  /**
   * Fire-and-forget request: both callbacks are empty, so neither the response nor a failure
   * reaches the caller. setDefaultSection, sentLogAction, addToken and changeToken follow the same
   * pattern with their single argument.
   */
  public void savePopupSectionsShown() {
    ApiNetworkHelper.getInstance().getApiWebService().savePopupSectionsShown()
      .enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {

        }
      });
  }

  public void setDefaultSection(String userSection) {
    ApiNetworkHelper.getInstance().getApiWebService().setDefaultSection(userSection)
      .enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {

        }
      });
  }

  public void sentLogAction(String action) {
    ApiNetworkHelper.getInstance().getApiWebService().sentLogAction(action)
      .enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
        }
      });
  }

  /**
   * Not a singleton: every call returns a separate instance.
   */
  public static ServerApiRepository create() {
    return new ServerApiRepository();
  }

  /**
   * The Hawk write runs on a background thread so it does not block the caller. A null
   * configuration is skipped, which leaves any previously stored one in place.
   */
  @SuppressLint("StaticFieldLeak")
  public void storeUserParams(AppConfigurationResponse.AppConfiguration userParams) {
    AsyncTask<Void, Void, Void> storeTask = new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        if (userParams != null) {
          Hawk.put("user_params", userParams);
        }

        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
      }
    };

    storeTask.execute();
  }

  /**
   * Stores the list under "popups", the same key that readPopups reads.
   */
  @SuppressLint("StaticFieldLeak")
  public void storePopups(List<AppConfigurationResponse.Popup> popups) {
    AsyncTask<Void, Void, Void> storeTask = new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        Hawk.put("popups", popups);

        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
      }
    };

    storeTask.execute();
  }

  /**
   * The returned LiveData is filled on the main thread in onPostExecute. When nothing has been
   * stored yet, it receives a new empty list.
   */
  @SuppressLint("StaticFieldLeak")
  public LiveData<List<AppConfigurationResponse.Popup>> readPopups() {
    final MutableLiveData<List<AppConfigurationResponse.Popup>> liveData = new MutableLiveData<>();

    AsyncTask<Void, List<AppConfigurationResponse.Popup>, List<AppConfigurationResponse.Popup>> readTask = new AsyncTask<Void, List<AppConfigurationResponse.Popup>, List<AppConfigurationResponse.Popup>>() {
      @Override
      protected List<AppConfigurationResponse.Popup> doInBackground(Void... params) {
        return Hawk.get("popups", new ArrayList<AppConfigurationResponse.Popup>());
      }

      @Override
      protected void onPostExecute(List<AppConfigurationResponse.Popup> popups) {
        super.onPostExecute(popups);
        liveData.setValue(popups);
      }
    };

    readTask.execute();
    return liveData;
  }

  /**
   * Works like readPopups but for the stored configuration. A missing key yields a freshly
   * constructed AppConfiguration as the default.
   */
  @SuppressLint("StaticFieldLeak")
  public LiveData<AppConfigurationResponse.AppConfiguration> readUserParams() {
    final MutableLiveData<AppConfigurationResponse.AppConfiguration> liveData = new MutableLiveData<>();

    AsyncTask<Void, List<AppConfigurationResponse.AppConfiguration>, AppConfigurationResponse.AppConfiguration> readTask = new AsyncTask<Void, List<AppConfigurationResponse.AppConfiguration>, AppConfigurationResponse.AppConfiguration>() {
      @Override
      protected AppConfigurationResponse.AppConfiguration doInBackground(Void... params) {
        return Hawk.get("user_params", new AppConfigurationResponse.AppConfiguration());
      }

      @Override
      protected void onPostExecute(AppConfigurationResponse.AppConfiguration appConfiguration) {
        super.onPostExecute(appConfiguration);
        liveData.setValue(appConfiguration);
      }
    };

    readTask.execute();
    return liveData;
  }

  /**
   * Synchronous counterpart of readUserParams: it reads storage on the calling thread and uses the
   * same default.
   */
  public AppConfigurationResponse.AppConfiguration restoreUserParams() {
    return Hawk.get("user_params", new AppConfigurationResponse.AppConfiguration());
  }

  public void addToken(String token) {
    ApiNetworkHelper.getInstance()
      .getApiWebService()
      .addToken(token)
      .enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {

        }
      });
  }

  public void changeToken(String token) {
    ApiNetworkHelper.getInstance()
      .getApiWebService()
      .changeToken(token)
      .enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {

        }
      });
  }

  /**
   * Builds a separate Retrofit instance, with its own OkHttpClient and base URL, on every call, so
   * this request does not use ApiNetworkHelper's client. No converter factory is added, so only
   * raw ResponseBody results are supported, and the body text is published unchanged.
   */
  public LiveData<String> getAuthScript() {
    final MutableLiveData<String> liveData = new MutableLiveData<>();

    Retrofit retrofit = new Retrofit.Builder()
      .baseUrl("https://auth-server.example/")
      .client(new OkHttpClient())
      .build();

    retrofit.create(ApiWebservice.class)
      .getAuthScript()
      .enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          if (response.isSuccessful()) {
            try {
              String html = response.body().string();
              liveData.setValue(html);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {

        }
      });

    return liveData;
  }

  /**
   * Fetches the page at the given URL through the shared web service and passes the body text to
   * GetUserDataParser. The caller gets no result back from this method.
   */
  public void getUserData(String url) {
    ApiNetworkHelper.getInstance()
      .getApiWebService()
      .getUserData(url)
      .enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          if (response.isSuccessful()) {
            try {
              String html = response.body().string();
              GetUserDataParser.parse(html);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {

        }
      });
  }
}
