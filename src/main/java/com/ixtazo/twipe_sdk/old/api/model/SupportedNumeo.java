/*
 * Holds three JSON-bound strings for the daily, weekend and Sunday variants, plus a helper that
 * sends an HTTP GET off the calling thread and ignores the response.
 */
package com.ixtazo.twipe_sdk.old.api.model;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.JsonField;
import com.google.common.io.ByteStreams;

public class SupportedNumeo {
    public @JsonField("Daily")   String daily;
    public @JsonField("Weekend") String weekend;
    public @JsonField("Sunday")  String sunday;

    /**
     * Returns at once because a new thread opens the connection, so the caller gets no result and
     * no error back.
     */
    public final void fetchUrl(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = new BufferedInputStream(connection.getInputStream());
                    // Reads the body to its end and discards it; any failure is only printed.
                    ByteStreams.exhaust(in);
                } catch(Exception e) {
                    e.printStackTrace();
                } finally {
                    if(connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    public enum Type {
        DAILY,
        WEEKEND,
        SUNDAY
    }
}
