/*
 * Applies each animated value to the collapsing toolbar as its scrim alpha; the animator must emit
 * Integer values, such as from ValueAnimator.ofInt, or the cast fails.
 */
package appbar.behavior;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingScrimListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout layout;

    public CollapsingScrimListener(CollapsingToolbarLayout layout) {
        this.layout = layout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        this.layout.setScrimAlpha(intValue);
    }
}
