package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a single frame container, set once.
 */
public abstract class FrameContainerBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final FrameLayout frameContainer;

    public FrameContainerBinding(Object _bindingComponent, View _root, FrameLayout frameContainer) {
        // The 0 matches the value every other binding here passes.
        super(_bindingComponent, _root, 0);
        this.frameContainer = frameContainer;
    }
}
