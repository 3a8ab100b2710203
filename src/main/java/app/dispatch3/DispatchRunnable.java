/*
 * Runs one of four deferred calls selected by an integer kind, with the two captured objects cast
 * to the types that case expects. Kinds 1, 2 and 3 have their own cases. Kind 0 and every other
 * value fall to the default, which hands a value to a form subscriber's delegate.
 */
package app.dispatch3;

import android.graphics.SurfaceTexture;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import app.constants.Limits;
import app.form.FormActions;
import app.version.VersionInfo;

import author.headline.AuthorHeadLineViewHolder;

import callbacks.Applier;

import com.auth0.android.authentication.AuthenticationException;

import com.google.android.gms.internal.atv_ads_framework.m4_2;
import com.google.android.material.imageview.ShapeableImageView;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // A mismatch between the kind and the types of the stored objects shows up as
        // ClassCastException inside the chosen case.
        switch (kind) {
            case 1 -> SphericalGLSurfaceView.b((SphericalGLSurfaceView) first, (SurfaceTexture) second);
            case 2 -> AuthorHeadLineViewHolder.applyItemCorners((ShapeableImageView) first, (AuthorHeadLineViewHolder.AuthorHeadLineLayout.AuthorSocialMedia.AuthorSocialMediaItem) second);
            case 3 -> {
                Applier applier = (Applier) first;
                AuthenticationException authException = (AuthenticationException) second;
                // The value is unused; the read loads Limits.
                int defaultLimit = Limits.DEFAULT_LIMIT;

                applier.apply(authException);
            }
            default -> {
                FormActions.Subscriber subscriber = (FormActions.Subscriber) first;
                m4_2 value = (m4_2) second;
                // The value is unused; the read loads VersionInfo.
                int version = VersionInfo.version;

                // The value goes to subscriber.delegate, not to the subscriber itself, so the
                // delegate must be set before this runs.
                subscriber.delegate.deliver(value);
            }
        }
    }
}
