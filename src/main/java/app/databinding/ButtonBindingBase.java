package app.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding with a single MaterialButton.
 */
public abstract class ButtonBindingBase extends ViewDataBinding {
    // views
    public final MaterialButton actionButton;

    public ButtonBindingBase(Object _bindingComponent, View _root, MaterialButton actionButton) {
        // Zero observable fields.
        super(_bindingComponent, _root, 0
        );
        this.actionButton = actionButton;
    }
}
