package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.util3.a1_2;

import wc0.n_2;

public final class BottomSheetInsetsListener implements n_2.b_2 {
    public final BottomSheetBehavior behavior;
    public final boolean resetState;

    public BottomSheetInsetsListener(BottomSheetBehavior bottomSheetBehavior, boolean resetState) {
        this.behavior = bottomSheetBehavior;
        this.resetState = resetState;
    }

    @Override
    public final a1_2 a(View view, a1_2 insets, n_2.c_2 initialPadding) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        // Padding starts from the view's current values, so sides whose flag is off keep their
        // existing padding.
        k0.b_2 systemBarInsets = insets.a(7);
        k0.b_2 gestureInsets = insets.a(32);
        bottomSheetBehavior.w = systemBarInsets.b;
        boolean isRtl = n_2.c(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        boolean reset = this.resetState;
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.o) {
            bottomSheetBehavior.v = insets.b();
            paddingBottom = initialPadding.d + bottomSheetBehavior.v;
        }
        // In RTL the left padding builds on initialPadding.c and the right on initialPadding.a.
        if (bottomSheetBehavior.p) {
            paddingLeft = (isRtl ? initialPadding.c : initialPadding.a) + systemBarInsets.a;
        }
        if (bottomSheetBehavior.q) {
            paddingRight = (isRtl ? initialPadding.a : initialPadding.c) + systemBarInsets.c;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Layout params are reassigned only when a margin actually changed, sparing a layout
        // request otherwise.
        boolean marginsChanged = false;
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != systemBarInsets.a) {
            marginLayoutParams.leftMargin = systemBarInsets.a;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != systemBarInsets.c) {
            marginLayoutParams.rightMargin = systemBarInsets.c;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != systemBarInsets.b) {
            marginLayoutParams.topMargin = systemBarInsets.b;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is always kept as it is; only left, right and bottom may change.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (reset) {
            bottomSheetBehavior.m = gestureInsets.d;
        }
        // b0() runs only when bottom padding was recomputed or a reset was asked for.
        if (bottomSheetBehavior.o || reset) {
            bottomSheetBehavior.b0();
        }
        // Insets are returned unconsumed so later listeners still receive them.
        return insets;
    }
}
