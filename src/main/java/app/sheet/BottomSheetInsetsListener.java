/*
 * Applies window insets to a bottom sheet view: it records the top system-bar inset on the
 * behavior, recomputes padding from the initial padding plus insets, syncs margins to the system
 * bars and asks the behavior to recompute when needed. Which edges are touched is decided by
 * boolean flags read from the behavior on every call, so changing them takes effect on the next
 * insets pass. The insets are returned unchanged, so children still receive them.
 */
package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class BottomSheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final BottomSheetBehavior behavior;
    public final boolean resetState;

    public BottomSheetInsetsListener(BottomSheetBehavior bottomSheetBehavior, boolean resetState) {
        this.behavior = bottomSheetBehavior;
        this.resetState = resetState;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        androidx.core.graphics.Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        androidx.core.graphics.Insets gestureInsets = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
        bottomSheetBehavior.w = systemBarInsets.top;
        boolean isRtl = ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        boolean reset = this.resetState;
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.o) {
            bottomSheetBehavior.v = insets.getSystemWindowInsetBottom();
            // Bottom padding is the initial padding plus the system window bottom inset, e.g. 16 +
            // 48 = 64 px, and that inset is also stored on the behavior.
            paddingBottom = initialPadding.bottom + bottomSheetBehavior.v;
        }
        if (bottomSheetBehavior.p) {
            // In RTL the view's left edge is its end, so the initial end padding goes on the left
            // and start padding on the right.
            paddingLeft = (isRtl ? initialPadding.end : initialPadding.start) + systemBarInsets.left;
        }
        if (bottomSheetBehavior.q) {
            paddingRight = (isRtl ? initialPadding.start : initialPadding.end) + systemBarInsets.right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Layout params are reassigned only when a margin actually changed, avoiding a needless
        // layout request.
        boolean marginsChanged = false;
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != systemBarInsets.left) {
            marginLayoutParams.leftMargin = systemBarInsets.left;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != systemBarInsets.right) {
            marginLayoutParams.rightMargin = systemBarInsets.right;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != systemBarInsets.top) {
            marginLayoutParams.topMargin = systemBarInsets.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (reset) {
            bottomSheetBehavior.m = gestureInsets.bottom;
        }
        // b0 runs last so it sees the new padding and stored insets; it is skipped when neither o
        // nor resetState is set.
        if (bottomSheetBehavior.o || reset) {
            bottomSheetBehavior.b0();
        }
        return insets;
    }
}
