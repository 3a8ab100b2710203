/*
 * Turns off the overlay and its field a as soon as an animation starts, and turns both back on
 * when it ends or is cancelled, so neither takes input mid-animation.
 */
package ads.overlay.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.gms.ads.internal.overlay.zzs;

public final class OverlayAnimatorListener extends AnimatorListenerAdapter {
    public final zzs overlay;

    public OverlayAnimatorListener(zzs zzsVar) {
        this.overlay = zzsVar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.overlay.setEnabled(true);
        this.overlay.a.setEnabled(true);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.overlay.setEnabled(true);
        this.overlay.a.setEnabled(true);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.overlay.setEnabled(false);
        this.overlay.a.setEnabled(false);
    }
}
