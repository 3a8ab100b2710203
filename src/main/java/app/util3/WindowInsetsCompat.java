package app.util3;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * WindowInsetsCompat offers a helper to control the IME window, which is the window holding the
 * on-screen keyboard on an Android device.
 */
public final class WindowInsetsCompat {
    /**
     * On API 30 and above this is an Api30InsetsController; below, a LegacyInsetsController.
     */
    public final LegacyInsetsController impl;

    /**
     * This always builds the API 30 variant with no view, so show and hide work only through the
     * given controller.
     */
    @Deprecated
    public WindowInsetsCompat(WindowInsetsController windowInsetsController) {
        impl = new Api30InsetsController(windowInsetsController);
    }

    public WindowInsetsCompat(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            impl = new Api30InsetsController(view);
        } else {
            impl = new LegacyInsetsController(view);
        }
    }

    // WindowInsetsController delegate.
    public static final class Api30InsetsController extends LegacyInsetsController {
        /**
         * This field shadows the parent's view. The view constructor sets both, the controller
         * constructor neither.
         */
        public View view;

        public WindowInsetsController controller;

        public Api30InsetsController(View view) {
            super(view);

            this.view = view;
        }

        public Api30InsetsController(WindowInsetsController controller) {
            super(null);

            this.controller = controller;
        }

        @Override
        @SuppressWarnings("deprecation")
        public void show() {
            // Below API 33 the input method manager is queried before showing the IME.
            if (view != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                InputMethodManager imm =
                        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean alreadyVisible = imm.isActive();
            }

            // A controller passed in wins. Otherwise the view's controller is used, which can be
            // null.
            WindowInsetsController controller = this.controller != null ? this.controller : (view != null ? view.getWindowInsetsController() : null);

            if (controller != null) {
                controller.show(WindowInsets.Type.ime());
            }

            // With a view, the legacy focus-and-post path also runs. With only a controller, the
            // parent's view is null and this returns at once.
            super.show();
        }

        @Override
        @SuppressWarnings("deprecation")
        public void hide() {
            View view = this.view;
            WindowInsetsController controller = this.controller != null ? this.controller : (view != null ? view.getWindowInsetsController() : null);

            if (controller != null) {
                // An AtomicBoolean serves as a mutable holder the lambda can capture.
                AtomicBoolean called = new AtomicBoolean(false);
                WindowInsetsController.OnControllableInsetsChangedListener listener =
                        (WindowInsetsController insetsController, int typeMask) -> called.set(true);

                controller.addOnControllableInsetsChangedListener(listener);

                // Without a controllable-insets callback, hide through the input method manager as well.
                if (!called.get() && view != null) {
                    InputMethodManager imm =
                            (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // Removed before hiding, so the listener never outlives this call.
                controller.removeOnControllableInsetsChangedListener(listener);
                controller.hide(WindowInsets.Type.ime());
            } else {
                // Fallback to the most basic way of hiding the keyboard when 'controller' is null.
                super.hide();
            }
        }
    }

    /**
     * view may be null, and then show and hide do nothing.
     */
    public static class LegacyInsetsController extends InsetsBase {
        public final View view;

        public LegacyInsetsController(View view) {
            this.view = view;
        }

        /**
         * Hides the IME on the given view.
         */
        public void hide() {
            if (this.view == null) return;
            InputMethodManager imm =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        /**
         * Shows the IME on the given view, focusing a suitable view first.
         */
        public void show() {
            if (view == null) {
                return;
            }
            View viewToFocus;

            // A text editor is focused itself; any other view defers to whatever already has
            // focus.
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                // Use the view that currently has focus in the hierarchy
                viewToFocus = view.getRootView().findFocus();
            } else {
                // The view edits text itself, so focus it
                viewToFocus = view;
                viewToFocus.requestFocus();
            }

            // With nothing focused, the content root is used so there is still a target.
            if (viewToFocus == null) {
                viewToFocus = view.getRootView().findViewById(android.R.id.content);
            }

            if (viewToFocus == null || !viewToFocus.hasWindowFocus()) {
                // won't show if the window is not focused
                return;
            }

            // Deferred through the view's queue so the keyboard request follows the focus change.
            final View focused = viewToFocus;
            viewToFocus.post(
                    () -> ((InputMethodManager) focused.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focused, 0));
        }
    }

    public static class InsetsBase {
    }
}
