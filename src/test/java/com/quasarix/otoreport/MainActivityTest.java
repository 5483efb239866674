/*
 * Covers MainActivity's two paths. A normal start shows the stored first member of members.tsv on
 * both tabs. A logout start leaves the activity finishing and the session preferences empty.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.otoreport.cpsreload.R;
import com.quasarix.otoreport.library.SessionManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Tabs.serve(Tabs.DATA);
        Tabs.store(Tabs.firstMember(Tabs.DATA));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void startShowsBothTabsForTheStoredMember() {
        MainActivity activity = Tabs.start();
        TextView code1 = Tabs.tab(activity, HomeFragment.class).findViewById(R.id.infokodeagen);
        TextView code3 = Tabs.tab(activity, HomeFragment2.class).findViewById(R.id.infokodeagen);
        assertEquals("AG0001", code1.getText().toString());
        assertEquals("AG0001", code3.getText().toString());
    }

    @Test
    public void logoutClearsTheMemberAndFinishes() {
        Intent logout = new Intent(Tabs.context(), MainActivity.class).putExtra("logout", true);
        // setup still drives the lifecycle through onCreate and beyond, even though the logout
        // branch returns before any content view is set.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, logout).setup().get();
        assertTrue(activity.isFinishing());
        // getInstance is given the activity but resolves to the application context, so it reads
        // the same preferences file that logoutUser cleared.
        assertTrue(SessionManager.getInstance(activity).getUserDetails().isEmpty());
    }
}
