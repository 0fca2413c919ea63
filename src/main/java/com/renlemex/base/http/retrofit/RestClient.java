/*
 * Wraps one Retrofit service, built lazily, whose three methods each take a full URL, so a single
 * service can reach any host. Each RestClient instance holds the URL, params, headers and raw body
 * for one call. Replies come back as plain strings through the scalars converter. They are wrapped
 * in RxJava 2 Observables, which send the request only when subscribed.
 */
package com.renlemex.base.http.retrofit;

import com.renlemex.base.http.OkHttpManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * One request built by RestClient.create().url(base, path).params(..).headers(..).build(), sent
 * by get(), post() (form fields) or postRaw() (the raw JSON body), each giving the body text.
 */
public class RestClient {
    interface Service {
        @GET
        Observable<String> get(@Url String url, @QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

        @FormUrlEncoded
        @POST
        Observable<String> post(@Url String url, @FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

        @POST
        Observable<String> postRaw(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);
    }

    /**
     * Shared by all instances and created on first use in service().
     */
    private static Service service;
    public String url;
    /**
     * Params and headers start as empty maps, so get() or post() without params() or headers()
     * sends none.
     */
    public Map<String, Object> params = new HashMap<>();
    public HashMap<String, String> headers = new HashMap<>();
    /**
     * Starts empty, so postRaw() without a raw() call sends an empty body.
     */
    public String raw = "";

    public static RestClient create() {
        return new RestClient();
    }

    /**
     * Synchronized so that concurrent first calls build only one service.
     */
    private static synchronized Service service() {
        if (service == null) {
            // Retrofit needs a base URL here, but each call passes an absolute @Url, and Retrofit
            // uses that instead of this base.
            service = new Retrofit.Builder().baseUrl("http://localhost/")
                    .client(OkHttpManager.getInstance().getNormalClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(Service.class);
        }
        return service;
    }

    public RestClient url(String baseUrl, String path) {
        this.url = baseUrl + path;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RestClient params(HashMap<String, ?> params) {
        // The caller's map is kept by reference, not copied, so later changes to that map reach
        // the request; the cast is unchecked.
        this.params = (Map<String, Object>) params;
        return this;
    }

    public RestClient headers(HashMap<String, String> headers) {
        // Also kept by reference; a null here would replace the empty default map.
        this.headers = headers;
        return this;
    }

    public RestClient raw(String raw) {
        this.raw = raw;
        return this;
    }

    public RestClient build() {
        return this;
    }

    public Observable<String> get() {
        return service().get(url, params, headers);
    }

    public Observable<String> post() {
        return service().post(url, params, headers);
    }

    public Observable<String> postRaw() {
        // The raw string is sent as is, with a JSON UTF-8 content type.
        return service().postRaw(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), raw), headers);
    }
}
