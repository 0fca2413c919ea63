package com.pelsavo.novel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nordebex.paopao.api.ApiEndpoints;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Test support: the stub behind ApiEndpoints, and waiting on the main looper. */
public final class Await {
    public static String stub() {
        String base = StubServer.start();
        ApiEndpoints.apiBaseUrl = ApiEndpoints.userBaseUrl = ApiEndpoints.dataBaseUrl = base;
        StubServer.failing = false;
        try {
            // ARouter inits once per process and keeps that first Application for navigations
            // without a context; each test has an Application of its own.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return base;
    }

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // advances the main looper's clock too, so delayed steps run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
