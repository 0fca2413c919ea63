/*
 * Reports client errors to the data host by building a parameter map and handing it to an
 * EventLogApi whose base URL is supplied per call.
 */
package com.nordebex.paopao.api;

import android.content.Context;
import android.text.TextUtils;

import com.nordebex.paopao.log.DebugLogger;
import com.renlemex.common.api.EventLogApi;

import java.util.HashMap;

public class EventLogger {

  public static void logError(Context context, String errorMessage) {
    try {
      DebugLogger.log("event==" + errorMessage);
      HashMap eventParams = new HashMap();
      eventParams.put("event_key", "app_err");
      eventParams.put("err_msg", errorMessage);
      postEvent(context, eventParams, ApiEndpoints.dataBaseUrl, ApiEndpoints.eventErrPath);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void reportMissingUid(Context context, String uid) {
    // TextUtils.isEmpty is true for both null and a zero-length uid, and any other value sends
    // nothing.
    if (TextUtils.isEmpty(uid)) {
      String empty = "";
      logError(context, empty);
      DebugLogger.log("uid==================null");
    }
  }

  public static void postEvent(Context context, HashMap params, final String baseUrl, String path) {
    // The anonymous subclass returns the captured parameter from getBaseUrl, which is why baseUrl
    // is final.
    EventLogApi<HashMap> api = new EventLogApi<HashMap>() {
      @Override
      public String getBaseUrl() {
        return baseUrl;
      }
    };
    api.setEventName(path);
    api.request(context, params, null);
  }
}
