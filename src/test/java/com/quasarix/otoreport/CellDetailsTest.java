/*
 * Checks the four location fields that both home tabs send with their request. A local HttpServer
 * records only the part of each form from &cellid= on and answers {}. The phone is shadowed as a
 * GSM device on network operator 310260, at cell 4321 in area 0x12345. Each test grants a
 * different set of permissions, starts MainActivity and compares the recorded tails.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CellDetailsTest {
    HttpServer server;
    /**
     * This list is synchronized because the server's handler thread adds to it while the test
     * thread polls its size.
     */
    final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which pointAt then writes into the baseurl
        // preference that setting reads.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/request", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
                // cellid is the eighth of the eleven fields, so this tail holds exactly cellid,
                // lac, mcc and mnc. That keeps the assertions independent of the member and action
                // fields earlier in the form.
                received.add(form.substring(form.indexOf("&cellid=")));
                // The length 2 matches the two bytes of {} written next.
                exchange.sendResponseHeaders(200, 2);
                exchange.getResponseBody().write("{}".getBytes("UTF-8"));
                exchange.close();
            }
        });
        server.start();
        Tabs.pointAt(server);
        Tabs.store(Tabs.firstMember(Tabs.DATA));

        ShadowTelephonyManager phone = shadowOf((TelephonyManager) Tabs.context().getSystemService(Context.TELEPHONY_SERVICE));
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        // The expected forms split this operator string into mcc 310 and mnc 260.
        phone.setNetworkOperator("310260");
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(0x12345, 4321);
        phone.setCellLocation(cell);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    List<String> requestsOfBothTabs() throws Exception {
        Tabs.start();
        // Each tab sends one request, so two recorded forms mean both tabs' requests have arrived.
        Tabs.await(() -> received.size() == 2);
        return received;
    }

    @Test
    public void withThePermissionsTheRequestCarriesTheCell() throws Exception {
        shadowOf(Tabs.context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        for (String form : requestsOfBothTabs()) {
            // The area code 0x12345 is masked to its low 16 bits, 0x2345.
            assertEquals("&cellid=4321&lac=9029&mcc=310&mnc=260", form);
        }
    }

    @Test
    public void aTabLeftBeforeItsRequestRunsStillSendsIt() throws Exception {
        shadowOf(Tabs.context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // Each tab's request is held until the user has left the screen, then run.
        List<Runnable> held = new ArrayList<>();
        // The executor only collects the tasks instead of running them, so they run after the
        // activity has been destroyed.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        for (Runnable request : held) request.run();
        // Idling the main looper lets anything the tasks posted back to the main thread run before
        // the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());
        for (String form : received) {
            assertEquals("&cellid=4321&lac=9029&mcc=310&mnc=260", form);
        }
    }

    @Test
    public void withoutAllThePermissionsTheCellIsLeftOut() throws Exception {
        // Only READ_PHONE_STATE is withheld here. With it missing, the expected form carries
        // cellid 0, lac 0 and empty mcc and mnc.
        shadowOf(Tabs.context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        for (String form : requestsOfBothTabs()) {
            assertEquals("&cellid=0&lac=0&mcc=&mnc=", form);
        }
    }
}
