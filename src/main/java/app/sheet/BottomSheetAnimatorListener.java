/*
 * Forwards each ValueAnimator frame value to the bottom sheet behavior's shape drawable as its
 * interpolation, so the drawable follows the running animation.
 */
package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Assumes a float animator; any other animated value type throws ClassCastException here.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        MaterialShapeDrawable drawable = this.behavior.i;
        // With no drawable on the behavior, the frame is simply dropped.
        if (drawable != null) {
            drawable.setInterpolation(floatValue);
        }
    }
}
