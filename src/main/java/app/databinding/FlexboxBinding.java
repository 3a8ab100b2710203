/*
 * Abstract binding that keeps one FlexboxLayout handed in by a subclass and forwards the component
 * and root to ViewDataBinding with layout id 0.
 */
package app.databinding;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FlexboxBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    // View Targets
    public final com.google.android.flexbox.FlexboxLayout flexboxLayout;

    

    public FlexboxBinding(Object bindingComponent, View root, FlexboxLayout flex) {
        super(bindingComponent, root, layoutId);

        this.flexboxLayout = flex;
    }
}
