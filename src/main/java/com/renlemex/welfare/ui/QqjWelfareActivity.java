/*
 * Fills its content area with the fragment that ARouter returns for the welfare route.
 */
package com.renlemex.welfare.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/** Route "/qqjwelfare/activity": hosts the fragment of route "/qqjwelfare/welfare". */
public class QqjWelfareActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a restore the fragment manager re-adds the saved fragment,
        // and adding here as well would stack a second copy.
        if (savedInstanceState == null) {
            Fragment welfare = (Fragment) ARouter.getInstance().build("/qqjwelfare/welfare").navigation();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, welfare).commit();
        }
    }
}
