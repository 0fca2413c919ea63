/*
 * The request kinds an API can declare; RestClient has send methods for GET, POST and raw POST.
 */
package com.renlemex.base.http.retrofit;

public enum HttpMethod {
    GET, POST, POST_RAW, EVENT_GET
}
