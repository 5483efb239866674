/*
 * Builds an application/x-www-form-urlencoded body from eleven values, paired by position with
 * FIELDS. It posts the body over HttpURLConnection to the address in the static setting.baseUrl
 * and parses the whole reply as one JSONObject. Constructing a Gateway constructs a setting, which
 * reloads that address from preferences, so a base URL changed later takes effect when a setting
 * is next constructed.
 */
package com.quasarix.otoreport.library;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Sends the app's requests to the server at setting.baseUrl + "request", form-encoded, and reads
 * its JSON reply.
 */
public class Gateway {
    static final String[] FIELDS = {"idmem", "regid", "action", "appid", "param1", "param2",
            "param3", "cellid", "lac", "mcc", "mnc"};

    public Gateway(Context context) {
        new setting(context);
    }

    /**
     * Posts the eleven fields in the order of FIELDS. Returns the reply as a JSONObject, or null
     * when the server can't be reached or its reply is not JSON.
     */
    public JSONObject request(String idmem, String regId, String action, String appId,
                              String param1, String param2, String param3, String cellId,
                              String lac, String mcc, String mnc) {
        // The loop pairs values with FIELDS by index, so this array must keep the same order. A
        // null value is sent as an empty string, so a null mcc becomes "mcc=".
        String[] values = {idmem, regId, action, appId, param1, param2, param3, cellId, lac, mcc, mnc};
        try {
            StringBuilder form = new StringBuilder();
            for (int n = 0; n < FIELDS.length; n++) {
                if (n > 0) form.append('&');
                form.append(FIELDS[n]).append('=')
                        .append(URLEncoder.encode(values[n] == null ? "" : values[n], "UTF-8"));
            }
            HttpURLConnection connection =
                    (HttpURLConnection) new URL(setting.baseUrl + "request").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // The \A delimiter makes the Scanner return the whole stream as one token. An empty
            // body gives an empty string, which JSONObject rejects, so the method returns null.
            Scanner reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return new JSONObject(reply.hasNext() ? reply.next() : "");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A message id is valid when it is present and not empty.
     */
    public boolean isValidMessageId(String messageId) {
        return messageId != null && !messageId.isEmpty();
    }
}
