/*
 * Turns content-change callbacks into a media-stream volume ratio. onChange recomputes the ratio
 * from AudioManager. Only when the ratio differs from the cached value does it store the value on
 * the SessionManager and push it to each registered session by calling setDeviceVolume on that
 * session bridge's target.
 */
package app.volume3;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Collections;
import java.util.Iterator;

import session.Session;

import app.task2.UiUtils;

import app.view.ListenerRegistry;
import app.view.SessionManager;

import app.analytics.internal.AnalyticsListener;

public final class VolumeObserver extends ContentObserver {

    public final AnalyticsListener listener;
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeSink sink;
    /**
     * Cached last ratio, starting at 0, so a change that still reads 0 sends nothing.
     */
    public float currentVolume;

    public VolumeObserver(Handler handler, Context context, AnalyticsListener listener, SessionManager sink) {
        super(handler);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
        this.sink = sink;

    }

    public final float getCurrentVolume() {
        float currentVolume = 0;
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // A zero maximum or zero stream volume yields 0 and avoids division by zero; for example,
        // 7 of 15 gives about 0.467.
        if (maxVolume > 0 && streamVolume > 0) {
            currentVolume = (float) streamVolume / (float) maxVolume;
            // The clamp keeps the ratio within 0 to 1.
            if (currentVolume > 1f) {
                currentVolume = 1f;
            }
        }

        return currentVolume;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float currentVolume = getCurrentVolume();
        // Exact float comparison, so any different reading triggers notification.
        if (currentVolume != this.currentVolume) {
            this.currentVolume = currentVolume;

            notifyVolumeChanged();
        }
    }

    public final void notifyVolumeChanged() {
        float volume = currentVolume;
        // The constructor accepts only a SessionManager, so this cast holds.
        SessionManager manager = (SessionManager) sink;
        manager.volume = volume;
        if (manager.registry == null) {
            // Falls back to the shared registry instance when none was set.
            manager.registry = ListenerRegistry.instance;
        }
        for (Iterator iterator = Collections.unmodifiableCollection(manager.registry.sessions).iterator(); iterator.hasNext();) {
            Session session = (Session) iterator.next();
            // Every session receives the same ratio through a call made by method name.
            UiUtils.callMethod(session.bridge.getTarget(), "setDeviceVolume", volume);
        }
    }
}
