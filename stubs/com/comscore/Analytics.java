// Stand-in for com.comscore.Analytics: audience-measurement entry point; records the view events the app notifies, sends nothing.
package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {

    private static final Configuration configuration = new Configuration();
    private static final List<Map<String, String>> viewEvents = new ArrayList<>();
    private static boolean started;

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static synchronized void start(Context context) {
        started = true;
    }

    public static void notifyViewEvent() {
        notifyViewEvent(Collections.<String, String>emptyMap());
    }

    /** Recorded only once start() has run, as the SDK drops events before it. */
    public static synchronized void notifyViewEvent(Map<String, String> labels) {
        if (started) {
            viewEvents.add(Collections.unmodifiableMap(new HashMap<>(labels)));
        }
    }
}
