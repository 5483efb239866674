/*
 * Checks the five-field member panel and the flash news banner on both home tabs against details
 * written into the session preferences from the first member row. One test rewrites two details,
 * then pauses and resumes the activity to show the panels reread the preferences. The others
 * change what is stored before starting, to see how the banner fills placeholders such as [nama]
 * or stays empty.
 */
package com.quasarix.otoreport;

import static com.quasarix.otoreport.Tabs.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.otoreport.cpsreload.R;
import com.quasarix.otoreport.library.SessionManager;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MemberPanelTest {
    /**
     * These are the panel view ids, in the order the joined string is compared: code, name, saldo,
     * komisi, poin.
     */
    static final int[] PANEL = {R.id.infokodeagen, R.id.infonama, R.id.infosaldo, R.id.infokomisi, R.id.infopoin};
    HttpServer server;
    Map<String, String> member;

    @Before
    public void setUp() throws Exception {
        server = Tabs.serve(Tabs.DATA);
        member = Tabs.firstMember(Tabs.DATA);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void panelShowsTheStoredDetailsAndRereadsThemOnResume() {
        Tabs.store(member);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The same two views are checked again after the resume, which shows the existing views
        // were updated rather than new ones built.
        View[] tabs = {Tabs.tab(activity, HomeFragment.class), Tabs.tab(activity, HomeFragment2.class)};
        for (View tab : tabs) {
            String[] shown = new String[PANEL.length];
            for (int n = 0; n < PANEL.length; n++) shown[n] = text(tab, PANEL[n]);
            // The expected values are those of the first row in members.tsv.
            assertEquals("AG0001|Budi Santoso|150000|2500|12", String.join("|", shown));
        }
        member.put("saldo", "99000");
        member.put("poin", "30");
        // Storing again overwrites only the keys in the map, because store puts each entry without
        // clearing the file.
        Tabs.store(member);
        controller.pause().resume();
        for (View tab : tabs) {
            assertEquals("99000", text(tab, R.id.infosaldo));
            assertEquals("30", text(tab, R.id.infopoin));
        }
    }

    @Test
    public void flashNewsReplacesPlaceholdersAndKeepsNamaWhenNoNameIsStored() {
        Tabs.store(member);
        MainActivity activity = Tabs.start();
        assertEquals("Halo Budi Santoso (AG0001), saldo 150000, komisi 2500, poin 12",
                text(Tabs.tab(activity, HomeFragment.class), R.id.flashnews1));
        assertEquals("Halo Budi Santoso (AG0001), saldo 150000, komisi 2500, poin 12",
                text(Tabs.tab(activity, HomeFragment2.class), R.id.flashnews3));

        // With no name stored, both tabs still open: the panel's name is empty and the flash news
        // keeps [nama] as written.
        activity.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit().remove("nama").commit();
        // A second activity is started so its tabs read the preferences with nama now removed. The
        // first activity is left running.
        MainActivity nameless = Tabs.start();
        assertEquals("", text(Tabs.tab(nameless, HomeFragment.class), R.id.infonama));
        assertEquals("", text(Tabs.tab(nameless, HomeFragment2.class), R.id.infonama));
        assertEquals("Halo [nama] (AG0001), saldo 150000, komisi 2500, poin 12",
                text(Tabs.tab(nameless, HomeFragment.class), R.id.flashnews1));
        assertEquals("Halo [nama] (AG0001), saldo 150000, komisi 2500, poin 12",
                text(Tabs.tab(nameless, HomeFragment2.class), R.id.flashnews3));
    }

    @Test
    public void withoutFlashnewsTheBannerStaysEmpty() {
        // Removing the key before store means flashnews is never written, so it is absent from the
        // preferences rather than an empty string.
        member.remove("flashnews");
        Tabs.store(member);
        MainActivity activity = Tabs.start();
        assertEquals("", text(Tabs.tab(activity, HomeFragment.class), R.id.flashnews1));
        assertEquals("", text(Tabs.tab(activity, HomeFragment2.class), R.id.flashnews3));
    }
}
