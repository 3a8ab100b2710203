/*
 * Stores one TextView reference, passed in by a subclass, for a binding that tracks no observable
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HtmlTextBodyBinding extends ViewDataBinding {
    public final TextView textView;

    public HtmlTextBodyBinding(Object _bindingComponent, View _root, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }
}
