/*
 * Abstract binding for the html_table layout that holds its TableLayout. inflate creates the tree
 * and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TableLayout;

public abstract class HtmlTableBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public HtmlTableBinding(final Object bindingComponent, final View root, final TableLayout tableLayoutArg) {
        // DEFAULT_FLAGS is 0 and is passed as the count of observed local fields, so no observable
        // property triggers a rebind.
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.htmlTable = tableLayoutArg;
    }

    /**
     * Java allows this declaration after the constructor that assigns it, and as a final field it
     * is set exactly once there.
     */
    public final TableLayout htmlTable;

    /**
     * Inflates html_table into the parent (or only against it) and returns its binding.
     */
    public static HtmlTableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.html_table, root, attachToRoot, null);
    }
}
