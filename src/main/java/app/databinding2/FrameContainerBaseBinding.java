/*
 * Base binding holding one frame layout, supplied by a subclass; it tracks no observed fields and
 * binds nothing itself.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class FrameContainerBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainerLayout;

    public FrameContainerBaseBinding(Object _bindingComponent, View _root,
        FrameLayout frameContainerLayout) {
        super(_bindingComponent, _root, 0);
        this.frameContainerLayout = frameContainerLayout;
    }
}
