package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Blocker of the video player with a title, a message and an action button
 */
public abstract class AbstractVideoPlayerBlockerBinding extends ViewDataBinding {
    public static final int EMPTY_INDEX = 0;

    /**
     * Displays action button.
     */
    public final MaterialButton ctaButton;
    /**
     * Displays message text.
     */
    public final TextView messageText;
    /**
     * Displays title text.
     */
    public final TextView titleText;

    public AbstractVideoPlayerBlockerBinding(
            Object bindingComponent,
            View root,
            MaterialButton button, TextView message, TextView title
    ) {
        super(bindingComponent, root, 0);
        this.ctaButton = button;
        this.messageText = message;
        this.titleText = title;
    }
}
