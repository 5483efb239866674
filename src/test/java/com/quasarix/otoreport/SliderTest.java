/*
 * Checks the slider carousels and the startup dialogs on both home tabs, each test starting its
 * own StubServer on either Tabs.DATA or a temporary folder. Carousel tests wait until both
 * adapters are set, then build each page and check its image width or the intent a tap starts.
 * Dialog tests wait until two dialogs are shown, one per tab, then press the positive button and
 * read the intent it starts.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.otoreport.cpsreload.R;
import com.sun.net.httpserver.HttpServer;
import com.synnapps.carouselview.CarouselView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SliderTest {
    /**
     * A fresh folder is made for each test and deleted afterwards. Only the notice test writes
     * into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * The server and the stored member must both be in place before start, since the tabs use them
     * while the activity is set up. Every test has to call this, because tearDown stops the server
     * it assigns.
     */
    MainActivity startAs(Map<String, String> member, File data) throws Exception {
        server = Tabs.serve(data);
        Tabs.store(member);
        return Tabs.start();
    }

    static CarouselView[] carousels(MainActivity activity) throws Exception {
        final CarouselView[] carousels = {
                Tabs.tab(activity, HomeFragment.class).findViewById(R.id.carouselView1),
                Tabs.tab(activity, HomeFragment2.class).findViewById(R.id.carouselView3)};
        // Waiting for both adapters lets the tests index either carousel without a null check.
        Tabs.await(() -> carousels[0].getAdapter() != null && carousels[1].getAdapter() != null);
        return carousels;
    }

    static List<Dialog> dialogs() throws Exception {
        // If the shown count never equals two at a poll, await fails on its ten-second limit.
        Tabs.await(() -> ShadowDialog.getShownDialogs().size() == 2);
        return ShadowDialog.getShownDialogs();
    }

    static void press(Dialog dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the button's click handling queued on the main looper before the test reads
        // the started intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void slidesFillBothCarouselsWithTheirImages() throws Exception {
        MainActivity activity = startAs(Tabs.firstMember(Tabs.DATA), Tabs.DATA);
        // The three slide images have widths 120, 100 and 80, so each page shows which one landed.
        int[] widths = {120, 100, 80};
        for (CarouselView carousel : carousels(activity)) {
            PagerAdapter pages = carousel.getAdapter();
            assertEquals(3, pages.getCount());
            for (int p = 0; p < 3; p++) {
                ImageView page = (ImageView) pages.instantiateItem(carousel, p);
                assertEquals(widths[p], Tabs.shown(page).getIntrinsicWidth());
            }
        }
    }

    @Test
    public void tappingASlideFollowsItsJenis() throws Exception {
        MainActivity activity = startAs(Tabs.firstMember(Tabs.DATA), Tabs.DATA);
        for (CarouselView carousel : carousels(activity)) {
            PagerAdapter pages = carousel.getAdapter();
            ((ImageView) pages.instantiateItem(carousel, 0)).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            // Slide 0 opens its link with ACTION_VIEW, slide 1 passes its link to WebViewActivity
            // as target, and slide 2 starts nothing. Each carousel is checked the same way.
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://example.com/promo", view.getDataString());

            ((ImageView) pages.instantiateItem(carousel, 1)).performClick();
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://example.com/info", web.getStringExtra("target"));

            ((ImageView) pages.instantiateItem(carousel, 2)).performClick();
            // getNextStartedActivity returns null when nothing has been started since the last
            // read, which is how a slide with no action shows here.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void anUnlistedMemberGetsTheLogoutDialog() throws Exception {
        Map<String, String> member = Tabs.firstMember(Tabs.DATA);
        // Only idmem changes, so the stored member is one that members.tsv does not list, while
        // every other detail stays valid.
        member.put("idmem", "AG9999");
        MainActivity activity = startAs(member, Tabs.DATA);
        for (Dialog dialog : dialogs()) {
            assertEquals("Sesi berakhir", shadowOf((AlertDialog) dialog).getTitle().toString());
            assertEquals("Silakan login kembali.", text(dialog, android.R.id.message));
            press(dialog);
            // Pressing the button starts MainActivity with logout set, which clears the session
            // and finishes, as MainActivityTest shows.
            Intent main = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertTrue(main.getBooleanExtra("logout", false));
        }
    }

    @Test
    public void aNoticeOpensTheStoreAppOrElseTheStorePage() throws Exception {
        File data = folder.newFolder();
        // The three lines of notice.txt become the dialog's title, message and positive button
        // text, as the assertions below check.
        Files.write(new File(data, "notice.txt").toPath(),
                "Versi baru\nSilakan perbarui aplikasi.\nPerbarui\n".getBytes("UTF-8"));
        // The member still comes from Tabs.DATA, while the server serves the new folder, which
        // holds only notice.txt.
        MainActivity activity = startAs(Tabs.firstMember(Tabs.DATA), data);
        String id = activity.getPackageName();
        Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a browser for the https store page makes that intent resolvable, which the
        // second press needs.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(storePage, browser);

        for (Dialog dialog : dialogs()) {
            assertEquals("Versi baru", shadowOf((AlertDialog) dialog).getTitle().toString());
            assertEquals("Silakan perbarui aplikasi.", text(dialog, android.R.id.message));
            AlertDialog notice = (AlertDialog) dialog;
            assertEquals("Perbarui", notice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

            // With checking off, an intent no app resolves can still be started, so the first
            // press records the market: intent.
            shadowOf(activity.getApplication()).checkActivities(false);
            press(notice);
            assertEquals("market://details?id=" + id, shadowOf(activity).getNextStartedActivity().getDataString());

            // With checking on, nothing resolves the market: intent and starting it fails. The
            // press therefore ends by starting the https page registered above.
            shadowOf(activity.getApplication()).checkActivities(true);
            press(notice);
            assertEquals(storePage.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
