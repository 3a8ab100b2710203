package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * This base holds only a root FrameLayout, and its subclasses observe no fields.
 */
public abstract class FrameLayoutBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final FrameLayout rootLayout;

    public FrameLayoutBindingBase(Object bindingComponent, View rootView, FrameLayout rootLayout) {
        super(bindingComponent, rootView, defaultFlags);
        this.rootLayout = rootLayout;
    }
}
