/*
 * Prints, for each home tab, the member panel, the flash news line, the caption of every clickable
 * tile, and the address and loaded size of every carousel image. It starts MainActivity against a
 * StubServer serving Tabs.DATA. It runs as a Robolectric JUnit test and asserts nothing except
 * that the waits in Tabs finish within their ten seconds.
 */
package com.quasarix.otoreport;

import static com.quasarix.otoreport.Tabs.text;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.otoreport.cpsreload.R;
import com.quasarix.otoreport.library.setting;
import com.sun.net.httpserver.HttpServer;
import com.synnapps.carouselview.CarouselView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): MainActivity under Robolectric against the stand-in server, with the
 * stand-in's first member stored as login would. Prints what each tab shows. The test suite leaves
 * it out; `mvn test -Dtest=Launcher` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() throws Exception {
        HttpServer server = Tabs.serve(Tabs.DATA);
        // The port is read back from the server rather than fixed, so it is printed for each run.
        System.out.println("Stand-in server: http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Tabs.store(Tabs.firstMember(Tabs.DATA));
        MainActivity activity = Tabs.start();
        // The loop relies on both tab fragments existing once start returns, as the other tests do
        // through Tabs.tab.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                // The labels follow the suffixes of the view ids: flashnews1 and carouselView1
                // belong to HomeFragment, flashnews3 and carouselView3 to HomeFragment2.
                show("Tab 1 (HomeFragment)", fragment.getView(), R.id.flashnews1, R.id.carouselView1,
                        ((HomeFragment) fragment).sliderImages);
            } else if (fragment instanceof HomeFragment2) {
                show("Tab 3 (HomeFragment2)", fragment.getView(), R.id.flashnews3, R.id.carouselView3,
                        ((HomeFragment2) fragment).sliderImages);
            }
        }
        server.stop(0);
    }

    static void show(String name, View tab, int flashNews, int carouselId, List sliderImages) throws Exception {
        System.out.println();
        System.out.println("== " + name);
        System.out.println("Agent " + text(tab, R.id.infokodeagen) + ", " + text(tab, R.id.infonama)
                + ": saldo " + text(tab, R.id.infosaldo) + ", komisi " + text(tab, R.id.infokomisi)
                + ", poin " + text(tab, R.id.infopoin));
        System.out.println("Flash news: " + text(tab, flashNews));
        System.out.println("Menus and tiles:");
        printTiles((ViewGroup) tab);
        // This is final because the lambda passed to await reads it.
        final CarouselView carousel = tab.findViewById(carouselId);
        // Waiting until the adapter is set keeps getAdapter from returning null in the count and
        // the loop below.
        Tabs.await(() -> carousel.getAdapter() != null);
        int pages = carousel.getAdapter().getCount();
        System.out.println("Carousel: " + pages + " pages");
        for (int p = 0; p < pages; p++) {
            // instantiateItem builds page p's ImageView, and shown waits until its drawable is
            // set, so the printed size is that of the image actually displayed.
            Drawable image = Tabs.shown((ImageView) carousel.getAdapter().instantiateItem(carousel, p));
            // Page p is printed with entry p of the tab's sliderImages, so the list and the
            // carousel must share order and length. A shorter list throws
            // IndexOutOfBoundsException.
            System.out.println("  " + setting.baseUrl + "images/slider/" + sliderImages.get(p) + " ("
                    + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight() + " shown)");
        }
    }

    /**
     * Walks the view tree depth first. A clickable LinearLayout counts as a tile, and its last
     * child is cast to TextView as the caption. Tiles themselves are not searched further, so
     * nested tiles are never printed.
     */
    static void printTiles(ViewGroup group) {
        for (int n = 0; n < group.getChildCount(); n++) {
            View child = group.getChildAt(n);
            if (child instanceof LinearLayout && child.isClickable()) {
                ViewGroup tile = (ViewGroup) child;
                System.out.println("  " + ((TextView) tile.getChildAt(tile.getChildCount() - 1)).getText());
            } else if (child instanceof ViewGroup) {
                printTiles((ViewGroup) child);
            }
        }
    }
}
