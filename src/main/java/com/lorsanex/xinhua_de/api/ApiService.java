/*
 * Sends HTTP requests through Retrofit and RxJava. Each public method names a relative path and
 * passes name/value string pairs. params turns these into a query map for GET or form fields for
 * POST, and responses arrive as raw strings through the scalars converter. Requests run on the io
 * scheduler and reach the HttpObserver on the main thread. Only search, an instance method, also
 * adds the observer's disposable to the disposables given at construction.
 */
package com.lorsanex.xinhua_de.api;

import com.lorsanex.xinhua_de.MyApplication;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.base.BaseModel;
import com.lorsanex.xinhua_de.networks.observer.HttpObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 服务器接口。地址为字符串资源api_base_url，可由系统属性api.base.url覆盖
 */
public class ApiService extends BaseModel {

    interface Api {
        @GET
        Observable<String> get(@Url String path, @QueryMap Map<String, String> query);

        @FormUrlEncoded
        @POST
        Observable<String> post(@Url String path, @FieldMap Map<String, String> fields);
    }

    private static Retrofit retrofit;
    private static Api api;

    public ApiService(CompositeDisposable disposables) {
        super(disposables);
    }

    /**
     * Synchronized because retrofit and api are shared static state. The base URL is read on every
     * call, so a changed system property takes effect at the next request: a mismatch with the
     * built client's URL rebuilds both objects.
     */
    private static synchronized Api api() {
        String baseUrl = System.getProperty("api.base.url",
                MyApplication.getContext().getString(R.string.api_base_url));
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            api = retrofit.create(Api.class);
        }
        return api;
    }

    /** Pairs of name and value; a null value is left out. */
    private static Map<String, String> params(String... keysAndValues) {
        // Expects an even number of strings, with names at even indexes. Example: ("page", "2",
        // "keyword", null) yields {page=2}.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }

    private static void request(Observable<String> call, HttpObserver observer) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private static void get(String path, HttpObserver observer, String... query) {
        request(api().get(path, params(query)), observer);
    }

    private static void post(String path, HttpObserver observer, String... fields) {
        request(api().post(path, params(fields)), observer);
    }

    public static void getChannelId(HttpObserver observer) {
        get("channels", observer);
    }

    public static void getArticles(String channelId, String page, HttpObserver observer) {
        get("articles", observer, "channelId", channelId, "page", page);
    }

    public void search(int page, String keyword, HttpObserver observer) {
        get("search", observer, "keyword", keyword, "page", String.valueOf(page));
        // Runs after request() has subscribed the observer; clearing the shared set then disposes
        // whatever getDisposable returns.
        disposables.add(observer.getDisposable());
    }

    public static void getDetail(String articleId, HttpObserver observer) {
        get("detail", observer, "articleId", articleId);
    }

    public static void collect(String articleId, HttpObserver observer) {
        post("collect", observer, "articleId", articleId);
    }

    public static void cancelCollect(String articleId, HttpObserver observer) {
        post("cancelCollect", observer, "articleId", articleId);
    }

    public static void getFavorites(String page, HttpObserver observer) {
        get("favorites", observer, "page", page);
    }

    public static void addBrowseRecord(String articleId, HttpObserver observer) {
        post("browse", observer, "articleId", articleId);
    }

    public static void getBrowseHistory(String page, HttpObserver observer) {
        get("browseHistory", observer, "page", page);
    }

    public static void deleteBrowseHistory(HttpObserver observer) {
        // No fields are given, so an empty form map is sent.
        post("deleteBrowseHistory", observer);
    }

    public static void submit(String content, HttpObserver observer) {
        post("feedback", observer, "content", content);
    }

    public static void checkVersion(HttpObserver observer) {
        get("version", observer);
    }
}
