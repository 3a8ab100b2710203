package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding whose only view is a frame layout.
 */
public abstract class AbstractFrameBinding extends ViewDataBinding {

    /**
     * No observable fields are tracked by this binding.
     */
    public static final int EMPTY_INDEX = 0;

    public final FrameLayout frameLayout;

    public AbstractFrameBinding(
            Object bindingComponent,
            View root,
            FrameLayout layout
    ) {
        // Zero local field observers.
        super(bindingComponent, root, 0);
        this.frameLayout = layout;
    }
}
