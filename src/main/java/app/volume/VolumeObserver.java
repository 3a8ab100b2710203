/*
 * Turns content-change notifications into normalized music volume updates. Each onChange reads the
 * music stream's current and maximum volume, converts them to a fraction from 0 to 1, and
 * dispatches only when that fraction differs from the last one seen. lastVolume starts at 0, so a
 * first change that still reads zero volume dispatches nothing.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.google.android.gms.internal.ads.nl1;

import java.util.Objects;

import volumecontrol.VolumeController;
import volumecontrol.VolumeSourceHolder;
import volumesource.VolumeSourceItem;

public final class VolumeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public final VolumeListener target;
    public final nl1 listener;
    public float lastVolume;

    public VolumeObserver(Handler handler, Context context, nl1 listener, VolumeController target) {
        super(handler);
        // "audio" is the Context.AUDIO_SERVICE name.
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.listener = listener;
        this.target = target;
    }

    @Override
    public final void onChange(boolean z) {
        float f = 0.0f;
        super.onChange(z);
        // Stream type 3 is AudioManager.STREAM_MUSIC.
        int streamVolume = this.audioManager.getStreamVolume(3);
        int streamMaxVolume = this.audioManager.getStreamMaxVolume(3);
        // Throws NullPointerException here if the observer was built with a null listener, before
        // any volume is compared.
        Objects.requireNonNull(this.listener);
        // A zero maximum or zero current volume leaves the fraction at 0 and avoids dividing by
        // zero. For example, 7 of 15 gives about 0.467, and the clamp holds the fraction at 1 if
        // the current level ever exceeds the maximum.
        if (streamMaxVolume > 0 && streamVolume > 0) {
            f = ((float) streamVolume) / ((float) streamMaxVolume);
            if (f > 1.0f) {
                f = 1.0f;
            }
        }
        // Exact float comparison, so a repeat of the same level is not dispatched.
        if (f != this.lastVolume) {
            this.lastVolume = f;
            VolumeController controller = (VolumeController) this.target;
            // Falls back to the default holder the first time a dispatch finds none.
            if (controller.sourceHolder == null) {
                controller.sourceHolder = VolumeSourceHolder.DEFAULT;
            }
            // Any registered item ends this dispatch with a NullPointerException
            for (VolumeSourceItem item : controller.sourceHolder.items()) {
                Objects.requireNonNull(item);
                throw null;
            }
        }
    }
}
