package com.pelsavo.novel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nordebex.paopao.api.ApiEndpoints;

import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Test support: the stub behind ApiEndpoints, and waiting on the main looper. */
public final class Await {
    public static String stub() {
        String base = StubServer.start();
        ApiEndpoints.apiBaseUrl = ApiEndpoints.userBaseUrl = ApiEndpoints.dataBaseUrl = base;
        StubServer.failing = false;
        return base;
    }

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
