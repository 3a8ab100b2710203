package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout holding a single FrameLayout container.
 */
public abstract class FrameBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public FrameBinding(Object component, View root, FrameLayout container) {
        super(component, root, 0);
        this.container = container;
    }

    public final FrameLayout container;
}
