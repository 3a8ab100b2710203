/*
 * Holds a single TableRow reference and builds it from a layout resource through the data-binding
 * runtime, with the concrete class chosen by the generated mapper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TableRow;

import androidx.databinding.ViewDataBinding;

public abstract class HtmlTableRowBinding extends ViewDataBinding {
    public final TableRow tableBodyRow;

    public HtmlTableRowBinding(Object _bindingComponent, View _root, TableRow tableRow) {
        super(_bindingComponent, _root, 0);
        // The parameter named tableRow is stored as tableBodyRow; subclasses pass the root row
        // here.
        this.tableBodyRow = tableRow;
    }

    /**
     * Inflates html_table_row into the parent (or only against it) and returns its binding.
     */
    public static HtmlTableRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.html_table_row, root, attachToRoot, null);
    }
}
