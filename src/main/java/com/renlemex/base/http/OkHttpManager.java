/*
 * Holds one eagerly created OkHttpClient behind a singleton, so callers such as RestClient share
 * the same client and its connection pool.
 */
package com.renlemex.base.http;

import okhttp3.OkHttpClient;

public class OkHttpManager {
    private static final OkHttpManager instance = new OkHttpManager();
    private final OkHttpClient normalClient = new OkHttpClient();

    public static OkHttpManager getInstance() {
        return instance;
    }

    public OkHttpClient getNormalClient() {
        return normalClient;
    }
}
