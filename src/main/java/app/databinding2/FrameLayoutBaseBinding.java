package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Single frame container. It has no variables and observes nothing.
 */
public abstract class FrameLayoutBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FrameLayout mediaDialogFrameContainer;

    public FrameLayoutBaseBinding(Object _bindingComponent, View _root,
        FrameLayout mediaDialogFrameContainer) {
        super(_bindingComponent, _root, 0);
        this.mediaDialogFrameContainer = mediaDialogFrameContainer;
    }
}
