package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding with no view fields; subclasses reach their single view only through the root.
 */
public abstract class SingleTextViewBindingBase extends ViewDataBinding {

    public SingleTextViewBindingBase(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0
        );
    }
}
