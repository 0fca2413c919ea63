/*
 * Reports book impressions, each book id once per reportedIds list, in one comma-joined request.
 */
package com.pelsavo.novel.utils.book;

import com.nordebex.paopao.api.ApiEndpoints;
import com.nordebex.paopao.api.EventLogger;
import com.pelsavo.novel.NovelApp;
import com.pelsavo.novel.bean.book.BookItemBean;

import java.util.ArrayList;
import java.util.HashMap;

public class EventUtils {
    /** Reports to event/showBook the books whose ids are not yet in reportedIds, then adds them there. */
    public static void appEventShow(int type, ArrayList<BookItemBean> books, ArrayList<String> reportedIds, int channel) {
        StringBuilder ids = new StringBuilder();
        for (BookItemBean book : books) {
            // Worked example: books a, b, a with reportedIds [b] sends "a" only, because the
            // second a is already recorded by then.
            if (!reportedIds.contains(book.bookId)) {
                reportedIds.add(book.bookId);
                ids.append(ids.length() == 0 ? "" : ",").append(book.bookId);
            }
        }
        // When no id is new, no request is sent.
        if (ids.length() == 0) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("ch", "" + channel);
        map.put("book_ids", ids.toString());
        // Uses the app instance as the context, so NovelApp.onCreate must have run.
        EventLogger.postEvent(NovelApp.instance, map, ApiEndpoints.dataBaseUrl, ApiEndpoints.eventShowBookPath);
    }
}
