/*
 * Taps menu and tile views on the started home tabs and reads back the Intent the activity
 * launched, comparing its target class and string extras. For tiles it also waits for the icon to
 * load and compares its intrinsic width, 144 on the first tab's pulsa tile and 200 on each history
 * tile of the second.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.otoreport.cpsreload.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    HttpServer server;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Tabs.serve(Tabs.DATA);
        Tabs.store(Tabs.firstMember(Tabs.DATA));
        activity = Tabs.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each tap is read on its own. It
     * gives null if the click started nothing, and target would then throw a NullPointerException.
     */
    Intent tap(View tab, int id) {
        tab.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String target(Intent intent) {
        // The comparison uses the class name because the intent holds its component name, not a
        // class object.
        return intent.getComponent().getClassName();
    }

    static int iconWidth(View tab, int id) throws Exception {
        return Tabs.shown((ImageView) tab.findViewById(id)).getIntrinsicWidth();
    }

    @Test
    public void walletMenusOpenTheirScreensOnBothTabs() {
        // The wallet menus use the same view ids on both tabs, so one loop checks each tab in
        // turn.
        for (View tab : new View[] {Tabs.tab(activity, HomeFragment.class), Tabs.tab(activity, HomeFragment2.class)}) {
            assertEquals(TukarKomisiActivity.class.getName(), target(tap(tab, R.id.menutukarkomisi)));
            assertEquals(TiketDepositActivity.class.getName(), target(tap(tab, R.id.menutambahsaldo)));
            assertEquals(TukarPoinSaldoActivity.class.getName(), target(tap(tab, R.id.menutukarpoin)));
        }
    }

    @Test
    public void productTilesShowTheirIconAndOpenTheirScreenWithExtras() throws Exception {
        View tab = Tabs.tab(activity, HomeFragment.class);
        assertEquals(144, iconWidth(tab, R.id.icon64149));

        // The two product tiles are told apart by screen and flowmenu: flowmenu 5 goes with
        // IsiPulsaActivity here, and flowmenu 4 with PilihKategoriActivity below.
        Intent pulsa = tap(tab, R.id.menu64149);
        assertEquals(IsiPulsaActivity.class.getName(), target(pulsa));
        assertEquals("ISIPULSA", pulsa.getStringExtra("jenis"));
        assertEquals("Pulsa Reguler", pulsa.getStringExtra("title"));
        assertEquals("5", pulsa.getStringExtra("flowmenu"));

        Intent voucher = tap(tab, R.id.menu66011);
        assertEquals(PilihKategoriActivity.class.getName(), target(voucher));
        assertEquals("VFA", voucher.getStringExtra("jenis"));
        assertEquals("4", voucher.getStringExtra("flowmenu"));
    }

    @Test
    public void historyTilesShowTheirIconAndOpenTheirScreenWithJenis() throws Exception {
        View tab = Tabs.tab(activity, HomeFragment2.class);
        int[] menus = {R.id.menu64178, R.id.menu64179, R.id.menu64173, R.id.menu64174};
        int[] icons = {R.id.icon64178, R.id.icon64179, R.id.icon64173, R.id.icon64174};
        String[] screens = {HistoryTrxActivity.class.getName(), HistoryMutasiActivity.class.getName(),
                HistoryMutasiActivity.class.getName(), HistoryMutasiActivity.class.getName()};
        // The first history tile opens HistoryTrxActivity with an empty jenis. The other three
        // share HistoryMutasiActivity and differ only by jenis.
        String[] jenis = {"", "tambahsaldo", "transfersaldo", "tukarkomisi"};
        for (int n = 0; n < menus.length; n++) {
            assertEquals(200, iconWidth(tab, icons[n]));
            Intent history = tap(tab, menus[n]);
            assertEquals(screens[n], target(history));
            assertEquals(jenis[n], history.getStringExtra("jenis"));
            // Every history tile sends title as an empty string that is present, since
            // getStringExtra would give null for a missing extra.
            assertEquals("", history.getStringExtra("title"));
        }
    }
}
