// Stand-in for com.onesignal.OneSignal (v4 API): push SDK entry point; keeps the settings and tags the app hands it on the device, registers nothing with a server.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class OneSignal {

    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSGetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public interface ChangeTagsUpdateHandler {
        void onSuccess(JSONObject tags);

        void onFailure(SendTagsError error);
    }

    public interface PromptForPushNotificationPermissionResponseHandler {
        void response(boolean accepted);
    }

    public static class SendTagsError {
        private final int code;
        private final String message;

        SendTagsError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    private static Context appContext;
    private static String appId;
    private static boolean locationShared = true;
    private static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    private static LOG_LEVEL visualLevel = LOG_LEVEL.NONE;
    private static OSNotificationOpenedHandler notificationOpenedHandler;
    private static final JSONObject tags = new JSONObject();

    private OneSignal() {
    }

    /**
     * Only stores the two levels: nothing in this stub logs by them, whereas OneSignal filters its
     * Logcat and on-screen messages by these levels.
     */
    public static void setLogLevel(LOG_LEVEL logCat, LOG_LEVEL visual) {
        logCatLevel = logCat;
        visualLevel = visual;
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    public static void setLocationShared(boolean enable) {
        locationShared = enable;
    }

    /**
     * Only stored: no code in this stub ever calls the handler, whereas OneSignal calls it when
     * the user opens a notification.
     */
    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    /** Answers with the tags this device has sent so far (null before initWithContext, as the SDK does before init). */
    public static void getTags(OSGetTagsHandler handler) {
        if (appContext == null) {
            handler.tagsAvailable(null);
            return;
        }
        // Here the handler runs at once on the calling thread with the tags kept on the device;
        // OneSignal answers asynchronously with the tags its server holds for the device.
        synchronized (tags) {
            try {
                handler.tagsAvailable(new JSONObject(tags.toString()));
            } catch (JSONException e) {
                handler.tagsAvailable(null);
            }
        }
    }

    /** Keeps the tags on the device; an empty value deletes a tag, as in the SDK. */
    public static void sendTags(JSONObject keyValues, ChangeTagsUpdateHandler handler) {
        if (appContext == null || appId == null) {
            if (handler != null) {
                handler.onFailure(new SendTagsError(-1, "sendTags called before initWithContext and setAppId"));
            }
            return;
        }
        JSONObject result;
        synchronized (tags) {
            try {
                Iterator<String> keys = keyValues.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = keyValues.optString(key, "");
                    if (value.isEmpty()) {
                        tags.remove(key);
                    } else {
                        tags.put(key, value);
                    }
                }
                result = new JSONObject(tags.toString());
            } catch (JSONException e) {
                if (handler != null) {
                    handler.onFailure(new SendTagsError(-1, e.getMessage()));
                }
                return;
            }
        }
        if (handler != null) {
            handler.onSuccess(result);
        }
    }

    /** Answers with whether the system lets this app post notifications; no system prompt is shown. */
    public static void promptForPushNotifications(boolean fallbackToSettings, PromptForPushNotificationPermissionResponseHandler handler) {
        boolean enabled = false;
        if (appContext != null) {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            enabled = manager != null && manager.areNotificationsEnabled();
        }
        if (handler != null) {
            handler.response(enabled);
        }
    }

    /** Null before initWithContext; no push token is ever issued without the server. */
    public static OSDeviceState getDeviceState() {
        if (appContext == null) {
            return null;
        }
        return new OSDeviceState(null);
    }
}
