/*
 * Sends an event as an EVENT_GET request to the data base URL, using the event name as the path.
 * BaseApi discards the reply, so the callback receives nothing.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.nordebex.paopao.api.ApiEndpoints;

public class EventLogApi<P> extends BaseApi<P, EventLogApi.Results> {
    public String eventName;

    /**
     * Must be called before request, because getPath returns eventName, which stays null until it
     * is set.
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.EVENT_GET;
    }

    @Override
    public String getPath() {
        return eventName;
    }

    @Override
    public String getBaseUrl() {
        return ApiEndpoints.dataBaseUrl;
    }

    @Keep
    public static class P {

    }

    @Keep
    public static class Results extends BaseApi.BaseResults {
    }

    @Keep
    public static class Data {
    }

}
