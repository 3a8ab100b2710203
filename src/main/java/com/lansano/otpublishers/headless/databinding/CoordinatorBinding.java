/*
 * Groups a BottomSheetContentBinding and a CoordinatorLayout into one ViewBinding, with the
 * coordinator as the root view.
 */
package com.lansano.otpublishers.headless.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {

    public final BottomSheetContentBinding content;

    public final CoordinatorLayout coordinator;

    public CoordinatorBinding(BottomSheetContentBinding bottomSheetContentBinding, CoordinatorLayout coordinatorLayout) {
        this.content = bottomSheetContentBinding;
        this.coordinator = coordinatorLayout;
    }

    @Override
    public View getRoot() {
        // The root is the coordinator itself, not the root of the content binding.
        return coordinator;
    }
}
