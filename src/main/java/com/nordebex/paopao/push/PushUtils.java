package com.nordebex.paopao.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelsavo.novel.NovelApp;

import java.util.UUID;

/**
 * Stand-in for the vendor push SDK, which can't be had here: the register id is made once per
 * install and kept, as the SDK's would be.
 */
public class PushUtils {
    public static void getRegisterId(PushCallback<String> callback) {
        SharedPreferences sp = NovelApp.instance.getSharedPreferences("push", Context.MODE_PRIVATE);
        String id = sp.getString("reg_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("reg_id", id).apply();
        }
        callback.onResult(id);
    }
}
