/*
 * Abstract base binding that holds one TextView given by the subclass, with no observed local
 * fields since DEFAULT_FLAGS is zero.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TextViewBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public TextViewBinding(final Object bindingComponent, final View root, final TextView textViewArg) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.textView = textViewArg;
    }

    public final TextView textView;
}
