/*
 * Abstract binding base that passes layout id 0 to ViewDataBinding and declares no view fields of
 * its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    public BaseDataBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, layoutId);
    }
}
