// Stand-in for Flurry analytics (a service that can't be had here): keeps the sessions and events
// it is given in memory and logs each one.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";
    private static final List<String> events = new ArrayList<String>();
    private static int openSessions;
    private static boolean captureUncaughtExceptions = true;

    private FlurryAgent() {
    }

    public static synchronized void onStartSession(Context context, String apiKey) {
        openSessions++;
        Log.i(TAG, "session started by " + context.getClass().getSimpleName() + ", open: " + openSessions);
    }

    public static synchronized void onEndSession(Context context) {
        if (openSessions > 0) {
            openSessions--;
        }
        Log.i(TAG, "session ended by " + context.getClass().getSimpleName() + ", open: " + openSessions);
    }

    public static void logEvent(String eventId) {
        logEvent(eventId, new HashMap<String, String>());
    }

    public static synchronized void logEvent(String eventId, Map<String, String> parameters) {
        events.add(eventId + parameters);
        Log.i(TAG, "event " + eventId + parameters + ", events kept: " + events.size());
    }

    /**
     * Only stores and logs the flag; real Flurry, when capture is on, reports uncaught exceptions,
     * whereas this stub installs no handler.
     */
    public static synchronized void setCaptureUncaughtExceptions(boolean capture) {
        captureUncaughtExceptions = capture;
        Log.i(TAG, "capture uncaught exceptions: " + captureUncaughtExceptions);
    }
}
