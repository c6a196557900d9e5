/*
 * Runs search requests against the remote service and delivers the parsed results through three
 * LiveData fields that callers observe through the getters. Hashtag search sends a JSON variables
 * string built by addFeedRequestParam. User search and repost search call the same endpoint and
 * differ only in the parser and the LiveData they fill. Both of those sort their items by position
 * with positionComparator: the repost path on an AsyncTask, the user path on the callback thread.
 * Failed requests are ignored and parse errors are printed, so in both cases the LiveData keeps
 * its old value.
 */
package com.obdezo.instagram.data.repository;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.os.AsyncTask;

import com.obdezo.instagram.data.framework.SearchResultItem;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.net.ApiWorker;
import com.obdezo.instagram.net.InstagramNetworkHelper;
import com.obdezo.instagram.net.parser.HashtagsParser;
import com.obdezo.instagram.net.parser.SearchResultParser;
import com.obdezo.instagram.net.parser.SearchUsersResultParser;
import com.obdezo.instagram.net.response.MediasResponse;
import com.obdezo.instagram.util.LogUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchRepository
        extends ApiWorker {
    private static final String LOG_TAG = LogUtils.makeLogTag(SearchRepository.class);

    /**
     * Gson serializes these fields under their exact names, so renaming one changes the JSON that
     * is sent.
     */
    public class GaphqlRequestParam {
        public String tag_name;
        public int first;
        public boolean include_reel;
        public boolean include_logged_out;
    }

    private final MutableLiveData<List<SearchResultItem>> searchResultLiveData;
    private final MutableLiveData<List<Media>> searchByTagLiveData;
    private final MutableLiveData<List<User>> usersLiveData;
    /**
     * Sorts ascending by getPosition, so positions 3, 1, 2 come out as 1, 2, 3. Long.compare
     * avoids the overflow that subtracting two longs and casting to int could cause.
     */
    private static Comparator<SearchResultItem> positionComparator = (item1, item2) -> {
        long pos1 = item1.getPosition();
        long pos2 = item2.getPosition();
        return Long.compare(pos1, pos2);
    };
    /**
     * Reused across hashtag searches; each call overwrites every field before serializing.
     */
    private GaphqlRequestParam requestParam;

    public static SearchRepository create() {
        return new SearchRepository();
    }

    private SearchRepository() {
        searchResultLiveData = new MutableLiveData<>();
        searchByTagLiveData = new MutableLiveData<>();
        usersLiveData = new MutableLiveData<>();
    }

    public void searchByHashtag(String tag) {
        InstagramNetworkHelper
                .getInstance()
                .getInstagramWebService()
                .searchByHashtag("faa8d9917120f16cec7debbd3f16929d", addFeedRequestParam(tag))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                // A non-success response, or an IOException while reading the
                                // body, leaves searchByTagLiveData as it was. Only IOException is
                                // caught here.
                                MediasResponse mediasResponse = HashtagsParser.parse(response.body().string());
                                searchByTagLiveData.setValue(mediasResponse.getMedias());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Network failures are ignored, so observers get no signal at all.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    public void searchForRepost(String query) {
        InstagramNetworkHelper.getInstance().getInstagramWebService().search("blended", "0.5298463950947039", query)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                String json = response.body().string();
                                // Only reading the body happens on the callback thread; parsing
                                // and sorting move to an AsyncTask.
                                parseResultForRepost(json);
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

    public void searchUsers(String query) {
        InstagramNetworkHelper.getInstance().getInstagramWebService().search("blended", "0.5298463950947039", query)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                String json = response.body().string();
                                // A raw List so that the parsed users can be sorted with the
                                // SearchResultItem comparator. If an element is not a
                                // SearchResultItem, the sort throws ClassCastException, which the
                                // catch below prints.
                                List users = SearchUsersResultParser.parse(json);
                                Collections.sort(users, positionComparator);
                                usersLiveData.setValue(users);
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

    @SuppressLint("StaticFieldLeak")
    public void parseResultForRepost(String json) {
        new AsyncTask<Void, List<SearchResultItem>, List<SearchResultItem>>() {

            @Override
            protected List<SearchResultItem> doInBackground(Void... voids) {
                List list = SearchResultParser.parseForRepost(json);
                Collections.sort(list, positionComparator);
                return list;
            }

            @Override
            protected void onPostExecute(List<SearchResultItem> searchResultItems) {
                super.onPostExecute(searchResultItems);
                searchResultLiveData.setValue(searchResultItems);
            }
        }.execute();
    }

    /**
     * Builds the variables JSON with the inherited gson. For example, tag "cats" gives tag_name
     * "cats", first 50, include_reel true and include_logged_out false.
     */
    private String addFeedRequestParam(String tag) {
        if (requestParam == null) {
            requestParam = new GaphqlRequestParam();
        }
        requestParam.first = 50;
        requestParam.tag_name = tag;
        requestParam.include_reel = true;
        requestParam.include_logged_out = false;
        return gson.toJson(requestParam);
    }

    /**
     * The three getters return the mutable types, so callers may also set values.
     */
    public MutableLiveData<List<Media>> getSearchByTagLiveData() {
        return searchByTagLiveData;
    }

    public MutableLiveData<List<SearchResultItem>> getSearchResultLiveData() {
        return searchResultLiveData;
    }

    public MutableLiveData<List<User>> getUsersLiveData() {
        return usersLiveData;
    }
}
