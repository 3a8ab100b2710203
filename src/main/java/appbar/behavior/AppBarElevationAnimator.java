/*
 * Per-frame listener that copies the animated float elevation onto the app bar's background
 * drawable, and also onto the app bar's v drawable when that is a CommentReactionsModelParser,
 * then calls a() on every listener in the app bar's r list. The animator must emit Float values.
 */
package appbar.behavior;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

import app.shapes.CommentReactionsModelParser;

import java.util.ArrayList;

public final class AppBarElevationAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final CommentReactionsModelParser background;

    public AppBarElevationAnimator(AppBarLayout appBarLayout, CommentReactionsModelParser background) {
        this.appBarLayout = appBarLayout;
        this.background = background;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int z = AppBarLayout.z;
        AppBarLayout appBarLayout = this.appBarLayout;
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        this.background.setElevation(floatValue);
        Drawable drawable = appBarLayout.v;
        if (drawable instanceof CommentReactionsModelParser) {
            ((CommentReactionsModelParser) drawable).setElevation(floatValue);
        }
        // Unlike the color animator, listeners are notified on every frame with no fill-color
        // check.
        for (AppBarLayout.BaseOnOffsetChangedListener listener : (ArrayList<AppBarLayout.BaseOnOffsetChangedListener>) appBarLayout.r) {
            listener.a();
        }
    }
}
