/*
 * Gathers the setup the tests repeat. It starts a StubServer on a data folder and writes its
 * address into the default preference baseurl that setting reads, copies a member row into the
 * session preferences, builds MainActivity through setup, and finds a tab's root view by fragment
 * class. Waits poll by idling the main looper every 20 milliseconds, so work posted back from
 * background threads runs before the condition is checked again.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.SessionManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/**
 * Test helper: the stand-in server on a free port, a stored member, and the started app.
 */
class Tabs {
    /**
     * The path is resolved against the working directory, so the tests must run from the folder
     * that holds stubs.
     */
    static final File DATA = new File("stubs/data");

    static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in server on data and points the app's setting at it. */
    static HttpServer serve(File data) throws Exception {
        HttpServer server = StubServer.start(0, data);
        pointAt(server);
        return server;
    }

    static void pointAt(HttpServer server) {
        // commit writes synchronously, so the address is stored before the activity builds a
        // Gateway. The trailing slash lets Gateway append "request" directly.
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putString("baseurl", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    /** Stores a member's details the way login would. */
    static void store(Map<String, String> member) {
        SharedPreferences.Editor editor =
                context().getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> detail : member.entrySet()) {
            // Every value is written as a string, so a saldo of 150000 is stored as "150000".
            editor.putString(detail.getKey(), detail.getValue());
        }
        editor.commit();
    }

    static Map<String, String> firstMember(File data) throws Exception {
        // Row 0 is the first member in the file. An empty table makes get throw
        // IndexOutOfBoundsException.
        return StubServer.table(new File(data, "members.tsv")).get(0);
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static View tab(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // This returns the first fragment of the given type. Its getView is null if that
            // fragment has no view yet.
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Waits until the image has landed in the view, and gives it. */
    static Drawable shown(final ImageView view) throws Exception {
        await(() -> view.getDrawable() != null);
        return view.getDrawable();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // Once ten seconds pass with the condition still false, the assertion fails with
            // "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads, such as the server's handler, time to answer
            // between idles.
            Thread.sleep(20);
        }
    }
}
