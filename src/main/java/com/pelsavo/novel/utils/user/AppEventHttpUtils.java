/*
 * Puts an event's type and value into a string map and hands it to EventLogger with the app
 * instance, the data base URL and the event log path.
 */
package com.pelsavo.novel.utils.user;

import com.nordebex.paopao.api.ApiEndpoints;
import com.nordebex.paopao.api.EventLogger;
import com.pelsavo.novel.NovelApp;

import java.util.HashMap;

public class AppEventHttpUtils {
    /** Reports an app event (type, value) to event/log. */
    public static void event(int type, String value) {
        HashMap<String, String> map = new HashMap<>();
        // The int is sent as its decimal text.
        map.put("type", "" + type);
        map.put("value", value);
        EventLogger.postEvent(NovelApp.instance, map, ApiEndpoints.dataBaseUrl, ApiEndpoints.eventLogPath);
    }
}
