/*
 * Abstract holder for a button, a text view and a plain view, each stored in a final field as
 * given to the constructor, so subclasses supply all three. Zero goes to the data-binding base
 * because no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final MaterialButton expandableTextShowMoreButton;
    public final TextView expandableTextView;
    public final View textBoxContentContainerShaderView;

    public ButtonTextBindingBase(Object bindingComponent, View rootView, MaterialButton actionButton,
            TextView labelText, View dividerView) {
        super(bindingComponent, rootView, defaultFlags);
        this.expandableTextShowMoreButton = actionButton;
        this.expandableTextView = labelText;
        this.textBoxContentContainerShaderView = dividerView;
    }
}
