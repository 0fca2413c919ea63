/*
 * Robolectric tests of paopao helpers. They check that JsonSerializer writes an object's fields,
 * including a list that mixes a ListItem and a string, and that toJson returns null for null. They
 * check that NetworkFeatureHelper passes on ConnectivityManager's refusal, and that ErrorMessages
 * maps message text as written.
 */
package com.nordebex.paopao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.net.ConnectivityManager;

import com.nordebex.paopao.api.ErrorMessages;
import com.nordebex.paopao.entity.ListItem;
import com.nordebex.paopao.json.JsonSerializer;
import com.nordebex.paopao.network.NetworkFeatureHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    /**
     * Holds a string, an int and a list of mixed types, so one array covers both objects and plain
     * values.
     */
    static class Shelf {
        String name = "shelf";
        int size = 2;
        ArrayList<Object> items = new ArrayList<>();
    }

    @Test
    public void toJsonExpandsListItemsFieldByField() throws Exception {
        Shelf shelf = new Shelf();
        // ListItem("b1", "Book", 3) is expected to come out as an object with id "b1", title
        // "Book" and count 3.
        shelf.items.add(new ListItem("b1", "Book", 3));
        shelf.items.add("plain");
        // Parsed back with org.json, so the test checks structure rather than key order or
        // spacing.
        JSONObject json = new JSONObject(JsonSerializer.toJson(shelf));
        assertEquals("shelf", json.getString("name"));
        assertEquals(2, json.getInt("size"));
        JSONObject item = json.getJSONArray("items").getJSONObject(0);
        assertEquals("b1", item.getString("id"));
        assertEquals("Book", item.getString("title"));
        assertEquals(3, item.getInt("count"));
        assertEquals("plain", json.getJSONArray("items").getString(1));
    }

    @Test
    public void toJsonGivesNullOnFailure() {
        // A null object yields null rather than an exception.
        assertNull(JsonSerializer.toJson(null));
    }

    @Test
    public void networkFeatureHelperHandsOnToConnectivityManager() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkFeatureHelper helper = NetworkFeatureHelper.wrap(cm);
        // From SDK 23 on the manager refuses both calls; the helper passes that refusal on.
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> helper.startNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI"));
        // The helper's message must equal the one the manager raises itself, which shows the
        // exception is passed on unchanged.
        assertEquals(assertThrows(UnsupportedOperationException.class,
                () -> cm.startUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI")).getMessage(), e.getMessage());
        assertThrows(UnsupportedOperationException.class,
                () -> helper.requestRouteToHost(ConnectivityManager.TYPE_MOBILE, 0x0100007f));
    }

    @Test
    public void errorMessagesMapAsWritten() {
        // Text containing a 404 maps to the Chinese message; a 500 code and unrecognised text both
        // map to the empty string.
        assertEquals("数据链接不存在", ErrorMessages.mapErrorMessage("HTTP errorCode: 404 not found"));
        assertEquals("", ErrorMessages.mapErrorMessage("errorCode: 500"));
        assertEquals("", ErrorMessages.mapErrorMessage("anything else"));
    }
}
