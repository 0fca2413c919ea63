/*
 * A BaseOkHttpTask whose encodeBody returns the request data unchanged, so a POST carries exactly
 * the text it was given.
 */
package com.renlemex.base.http;

import okhttp3.OkHttpClient;

/** Sends the body as it is. */
public class NonEncryptedTask extends BaseOkHttpTask {
    public NonEncryptedTask(OkHttpClient client) {
        super(client);
    }

    @Override
    protected String encodeBody(String requestData) {
        return requestData;
    }
}
