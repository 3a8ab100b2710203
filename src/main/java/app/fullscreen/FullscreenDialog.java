/*
 * Shows an untitled, fullscreen black dialog over an activity that cancel actions cannot dismiss,
 * and passes each key press it receives back to that activity.
 */
package app.fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class FullscreenDialog extends Dialog implements DialogInterface.OnKeyListener {

    public final Activity activity;

    public FullscreenDialog(Activity activity, Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.setCancelable(false);
        this.setOnKeyListener(this);
    }

    // Forwards every key of the dialog to the hosting activity.
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // The activity's result decides whether the dialog counts the key as consumed.
        return activity.dispatchKeyEvent(keyEvent);
    }
}
