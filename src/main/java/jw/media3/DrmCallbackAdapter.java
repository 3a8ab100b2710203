/*
 * Adapts a Media3 DRM callback onto a delegate of the player API's MediaDrmCallback type. For both
 * key and provisioning requests it first tells the listener that a request is about to run. It
 * then returns the delegate's bytes and turns any failure into an unchecked exception.
 */
package jw.media3;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.MediaDrmCallback;

import java.util.UUID;

public final class DrmCallbackAdapter implements MediaDrmCallback {
    public final com.jwplayer.pub.api.media.drm.MediaDrmCallback delegate;
    public final DrmRequestListener listener;

    public interface DrmRequestListener {
        void onBeforeRequest();
    }

    public DrmCallbackAdapter(com.jwplayer.pub.api.media.drm.MediaDrmCallback delegate, DrmRequestListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) {
        keyRequest.getData();
        // The listener is told before the delegate is called, so it runs even when the delegate
        // then fails.
        listener.onBeforeRequest();
        // Any exception from the delegate is printed and propagated as an unchecked exception.
        try {
            return delegate.v();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public final byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) {
        provisionRequest.getData();
        listener.onBeforeRequest();
        try {
            return delegate.o();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
