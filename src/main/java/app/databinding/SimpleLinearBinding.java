package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds only the root linear layout. It is set once and never reassigned.
 */
public abstract class SimpleLinearBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final LinearLayout rootLayout;

    public SimpleLinearBinding(Object _bindingComponent, View _root, LinearLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
