package app.databinding;

import android.view.View;

/**
 * Binds a layout with no views kept as fields.
 */
public abstract class EmptyLayoutBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;

    public EmptyLayoutBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
