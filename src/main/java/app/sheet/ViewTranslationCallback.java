/*
 * Slides a view back to its resting position while the keyboard animates, interpolating
 * translationY from currentOffset to 0. Neither offset is assigned in this class; with
 * currentOffset left at 0 the view does not move.
 */
package app.sheet;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

public final class ViewTranslationCallback extends WindowInsetsAnimationCompat.Callback {
    public int currentOffset;
    public final View view;
    public final int[] location = new int[2];
    public int startOffset;

    public ViewTranslationCallback(View view) {
        // DISPATCH_MODE_STOP keeps the insets animation from being dispatched further to this
        // view's children.
        super(DISPATCH_MODE_STOP);
        this.view = view;
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat, List<WindowInsetsAnimationCompat> list) {
        Iterator<WindowInsetsAnimationCompat> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WindowInsetsAnimationCompat animation = it.next();
            if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                // Only the first IME animation in the list is used; e.g. currentOffset 200 at
                // fraction 0.25 gives translationY 150.
                this.view.setTranslationY(AnimationUtils.lerp(this.currentOffset, 0, animation.getInterpolatedFraction()));
                break;
            }
        }
        return windowInsetsCompat;
    }
}
