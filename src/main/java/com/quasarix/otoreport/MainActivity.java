/*
 * Builds a two-page ViewPager whose adapter creates HomeFragment for position 0 and HomeFragment2
 * for position 1, each given its own index through newInstance. A logout launch skips all of this
 * and ends every activity in the task affinity.
 */
package com.quasarix.otoreport;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.otoreport.cpsreload.R;
import com.quasarix.otoreport.library.SessionManager;

/**
 * The app's start: the two home tabs in a ViewPager. Started with the boolean extra "logout", it
 * clears the stored member and closes the app's screens instead.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check comes before setContentView, so a logout launch never builds the pager or its
        // tabs. The return keeps the rest of onCreate from running on an activity that is already
        // finishing.
        if (getIntent().getBooleanExtra("logout", false)) {
            SessionManager.getInstance(this).logoutUser();
            finishAffinity();
            return;
        }
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getCount is 2, so only positions 0 and 1 are requested. Any other position would
                // also get HomeFragment2.
                return position == 0 ? HomeFragment.newInstance(0) : HomeFragment2.newInstance(1);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }
}
