/*
 * Watches for content changes, recomputes the music-stream volume as a fraction, and forwards any
 * new value to every web session. onChange calls currentVolume and compares the result with
 * lastVolume. Only when they differ does it update lastVolume and call pushVolume, which stores
 * the value in the ConfigStore and invokes "setDeviceVolume" on each session's WebView.
 */
package app.volume2;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.webkit.WebView;

import bridge.ConfigStore;
import bridge.SessionHolder;
import bridge.SetMediaAction;

import java.util.Iterator;

import app.playback.bitmap.VariantAdapter;

import viewmodel.MelteTiaViewModelAction;
import websession.WebSession;

public final class VolumeObserver extends ContentObserver {
    public float lastVolume;
    public final Context context;
    public final AudioManager audioManager;
    public final VariantAdapter settings;
    public final VolumeListener state;

    public VolumeObserver(Handler handler, Context context, VariantAdapter settings, ConfigStore state) {
        super(handler);
        this.context = context;
        // "audio" is the platform's audio service name, so the cast to AudioManager holds.
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.settings = settings;
        this.state = state;
    }

    public final float currentVolume() {
        AudioManager audioManager = this.audioManager;
        // Stream 3 is the music stream; e.g. level 7 of 15 yields about 0.467, and a zero level or
        // zero maximum yields 0 without dividing.
        int streamVolume = audioManager.getStreamVolume(3);
        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
        this.settings.getClass();
        if (streamMaxVolume <= 0 || streamVolume <= 0) {
            return 0.0f;
        }
        float f = (float) streamVolume / streamMaxVolume;
        if (f > 1.0f) {
            return 1.0f;
        }
        return f;
    }

    public final void pushVolume() {
        float f = this.lastVolume;
        ConfigStore configStore = (ConfigStore) this.state;
        configStore.volume = f;
        // A null session holder is replaced with SessionHolder.DEFAULT before the loop, so the
        // iteration has a holder to read from.
        if (configStore.sessions == null) {
            configStore.sessions = SessionHolder.DEFAULT;
        }
        Iterator it = configStore.sessions.items().iterator();
        while (it.hasNext()) {
            MelteTiaViewModelAction melteTiaViewModelAction = (MelteTiaViewModelAction) it.next();
            WebSession webSession = melteTiaViewModelAction.session;
            SetMediaAction setMediaAction = SetMediaAction.INSTANCE;
            WebView webView = webSession.getWebView();
            String id = webSession.id;
            // Each session receives the new volume and its own id as the two call arguments.
            setMediaAction.invoke(webView, "setDeviceVolume", new Object[]{Float.valueOf(f), id});
        }
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        super.onChange(z);
        float currentVolume = currentVolume();
        // Exact float comparison; since lastVolume starts at 0, a first reading of 0 sends
        // nothing.
        if (currentVolume != this.lastVolume) {
            this.lastVolume = currentVolume;
            pushVolume();
        }
    }
}
