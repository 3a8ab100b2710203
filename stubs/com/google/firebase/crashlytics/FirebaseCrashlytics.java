// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics: crash reporter; records the collection setting the app hands it, uploads nothing.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private Boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /** A null value goes back to the app's default, as the real setter does. */
    public synchronized void setCrashlyticsCollectionEnabled(Boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Writes the non-fatal exception to the device log instead of queuing it for upload. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            android.util.Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
            return;
        }
        android.util.Log.w("FirebaseCrashlytics", "Non-fatal exception recorded", throwable);
    }

    /** Writes the breadcrumb to the device log instead of keeping it for the next report. */
    public void log(String message) {
        android.util.Log.i("FirebaseCrashlytics", message);
    }
}
