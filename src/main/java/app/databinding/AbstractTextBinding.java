/*
 * Abstract binding for a layout whose one bound view is a single TextView.
 * HtmlTableCellBindingImpl is a concrete subclass that supplies that view, and inflate creates the
 * binding from the html_table_cell layout through the data-binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {

    public static final int EMPTY_INDEX = 0;

    public final TextView textView;

    public AbstractTextBinding(
            Object bindingComponent,
            View root,
            TextView view
    ) {
        // No observed data objects, so there are zero local fields.
        super(bindingComponent, root, 0);
        this.textView = view;
    }

    /**
     * Inflates html_table_cell into the parent (or only against it) and returns its binding.
     */
    public static AbstractTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.html_table_cell, root, attachToRoot, null);
    }
}
