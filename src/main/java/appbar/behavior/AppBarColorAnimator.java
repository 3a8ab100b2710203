/*
 * Per-frame listener that blends the default colors of two ColorStateLists and fills the app bar's
 * background drawable with the blend. The animated value is a fraction passed to
 * ArgbEvaluatorCompat, so 0 gives fromColors, 1 gives toColors and 0.5 the midpoint of each
 * channel. After the fill changes, it may tint the app bar's v drawable and then calls a() on the
 * listeners in the app bar's r list.
 */
package appbar.behavior;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.animation.ArgbEvaluatorCompat;

import com.google.android.material.appbar.AppBarLayout;

import app.drawables.DrawableHelper;

import app.shapes.CommentReactionsModelParser;

import java.util.ArrayList;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorStateList fromColors;
    public final ColorStateList toColors;
    public final CommentReactionsModelParser background;
    public final Integer originalColor;

    public AppBarColorAnimator(AppBarLayout appBarLayout, ColorStateList fromColors, ColorStateList toColors, CommentReactionsModelParser background, Integer originalColor) {
        this.appBarLayout = appBarLayout;
        this.fromColors = fromColors;
        this.toColors = toColors;
        this.background = background;
        this.originalColor = originalColor;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int z = AppBarLayout.z;
        AppBarLayout appBarLayout = this.appBarLayout;
        // Only the default colors are used, so per-state colors in either list are ignored; the
        // animator must emit Float values or this cast fails.
        int color = ArgbEvaluatorCompat.getInstance().evaluate((Float) valueAnimator.getAnimatedValue(), this.fromColors.getDefaultColor(), this.toColors.getDefaultColor());
        ColorStateList colorList = ColorStateList.valueOf(color);
        CommentReactionsModelParser background = this.background;
        background.setFillColor(colorList);
        // Tint the status bar foreground too while it still matches the original color.
        if (appBarLayout.v != null) {
            Integer w = appBarLayout.w;
            // equals compares the boxed values, and a null w skips tinting, so only an app bar
            // whose w still equals originalColor follows the animation.
            if (w != null && w.equals(this.originalColor)) {
                DrawableHelper.TintHelper.setTint(appBarLayout.v, color);
            }
        }
        ArrayList r = appBarLayout.r;
        if (!r.isEmpty()) {
            for (AppBarLayout.BaseOnOffsetChangedListener listener : (ArrayList<AppBarLayout.BaseOnOffsetChangedListener>) r) {
                // The fill check does not depend on the listener, so either every listener is
                // notified on this frame or none is.
                if (background.drawableState.fillColor != null) {
                    listener.a();
                }
            }
        }
    }
}
