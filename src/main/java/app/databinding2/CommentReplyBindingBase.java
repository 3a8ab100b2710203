/*
 * Base binding for the tracking_debug_view_details_parameter layout, holding its two text views.
 * The concrete class supplies the views and handles rebinding. inflate creates the layout together
 * with its binding, and bind returns the binding for a view already inflated from that layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

public abstract class CommentReplyBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS = 0;

    public final TextView firstText;
    public final TextView secondText;

    public CommentReplyBindingBase(Object bindingComponent, View root, TextView firstText, TextView secondText) {
        // Passing 0 observable local fields means the base class itself triggers no rebind.
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Inflates tracking_debug_view_details_parameter into the parent (or only against it) and returns its binding.
     */
    public static CommentReplyBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.tracking_debug_view_details_parameter, root, attachToRoot, null);
    }

    /**
     * The binding of a view inflated from tracking_debug_view_details_parameter.
     */
    public static CommentReplyBindingBase bind(View view) {
        // The cast assumes the view came from this layout; a binding of any other type makes it
        // throw ClassCastException.
        return (CommentReplyBindingBase) ViewDataBinding.bind(null, view, R.layout.tracking_debug_view_details_parameter);
    }
}
