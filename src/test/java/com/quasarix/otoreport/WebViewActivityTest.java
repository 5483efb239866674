/*
 * Starts WebViewActivity under Robolectric with a "target" extra and checks that the WebView it
 * shows has loaded exactly that URL, as recorded by Robolectric's WebView shadow.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsThePageAtItsTarget() {
        Intent intent = new Intent(Tabs.context(), WebViewActivity.class).putExtra("target", "https://example.com/info");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The cast assumes the WebView is itself the first child of the content frame; a layout
        // that wraps it in another view would make this line throw ClassCastException.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/info", shadowOf(page).getLastLoadedUrl());
    }
}
