package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import v0.f_2;

/**
 * Every call requests the same state, fixed at construction.
 */
public final class BottomSheetClickListener implements f_2 {
    public final BottomSheetBehavior behavior;
    public final int targetState;

    public BottomSheetClickListener(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.targetState = i;
    }

    @Override
    public final boolean a(View view) {
        this.behavior.U(this.targetState);
        // Always reports the action as handled.
        return true;
    }
}
