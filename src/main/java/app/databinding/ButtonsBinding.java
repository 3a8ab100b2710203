/*
 * Holds a message text and two MaterialButtons, and exposes the buttons again under names used by
 * a video-preview resume layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonsBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final TextView messageText;
    public final MaterialButton secondaryButton;

    public ButtonsBinding(Object _bindingComponent, View _root, MaterialButton primaryButton, MaterialButton secondaryButton, TextView messageText) {
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
    }

    // The buttons under the names of their ids in video_preview_resuming_view (slot 2 resumes,
    // slot 1 restarts; see ButtonRowBinding).
    public MaterialButton getVideoPreviewResumingContinueButton() { return primaryButton; }
    /**
     * Both getters return the same objects as the public fields, so callers may use either name
     * for the same button.
     */
    public MaterialButton getVideoPreviewResumingRestartButton() { return secondaryButton; }
}
