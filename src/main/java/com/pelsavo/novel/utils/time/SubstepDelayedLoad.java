/*
 * Collects runnables, each with its own delay, and posts them all to the main looper in one pass
 * when start() runs.
 */
package com.pelsavo.novel.utils.time;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** delayed(ms).run(r)...start(): each step runs on the main thread its delay after the step before. */
public class SubstepDelayedLoad {
    public ArrayList<Runnable> steps = new ArrayList<>();
    public ArrayList<Long> delays = new ArrayList<>();
    public long delay;

    public SubstepDelayedLoad delayed(long ms) {
        delay = ms;
        return this;
    }

    public SubstepDelayedLoad run(Runnable step) {
        steps.add(step);
        delays.add(delay);
        // Resetting here means a step with no delayed() call before it runs at the same moment as
        // the step before it.
        delay = 0;
        return this;
    }

    public void start() {
        Handler handler = new Handler(Looper.getMainLooper());
        long at = 0;
        for (int i = 0; i < steps.size(); i++) {
            // Offsets add up: delayed(100).run(a).delayed(50).run(b) posts a at 100 ms and b at
            // 150 ms.
            at += delays.get(i);
            handler.postDelayed(steps.get(i), at);
        }
        // Clearing the lists means a second start() does not post the same steps again.
        steps.clear();
        delays.clear();
    }
}
