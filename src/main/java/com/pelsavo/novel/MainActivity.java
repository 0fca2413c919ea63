/*
 * Launch activity: it records a rounded display density, initialises the API helper, and on a
 * fresh start shows the tab-0 home page as its content.
 */
package com.pelsavo.novel;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelsavo.novel.ui.home.BubleHomeFragment;
import com.renlemex.common.QqjApiHelper;

public class MainActivity extends FragmentActivity {
    /** Pixels per dp, set at start. */
    public static int dpUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Density rounded to a whole number: 1.5 gives 2 and 2.75 gives 3.
        dpUnit = Math.round(getResources().getDisplayMetrics().density);
        QqjApiHelper.getInstance().initApp(this, null);
        // After recreation the fragment manager restores the home fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            // Tab 0's home loads the channels.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, BubleHomeFragment.newInstance(0)).commit();
        }
    }
}
