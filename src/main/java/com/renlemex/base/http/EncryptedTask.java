package com.renlemex.base.http;

import okhttp3.OkHttpClient;

/**
 * The task for APIs whose isEncrypted() is true. No API turns that on and the code names no
 * scheme or key, so this is the plainest class that fits: it sends the body unchanged.
 */
public class EncryptedTask extends BaseOkHttpTask {
    public EncryptedTask(OkHttpClient client) {
        super(client);
    }

    @Override
    protected String encodeBody(String requestData) {
        return requestData;
    }
}
