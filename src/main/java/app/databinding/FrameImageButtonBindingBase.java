/*
 * Abstract holder for a frame layout and an image button, given to the constructor in that order
 * and kept in final fields. Zero goes to the data-binding base, so no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class FrameImageButtonBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final ImageButton closeButton;
    public final FrameLayout containerLayout;

    public FrameImageButtonBindingBase(Object bindingComponent, View rootView, FrameLayout containerLayout,
            ImageButton closeButton) {
        super(bindingComponent, rootView, defaultFlags);
        this.containerLayout = containerLayout;
        this.closeButton = closeButton;
    }
}
