/*
 * Abstract binding for the search_header_view layout, exposing a search text field, its
 * TextInputLayout, a header text and a search button. inflate delegates to inflateInternal, and
 * the concrete binding maps a layout with several root views. No variables are declared, so the
 * binding only gives typed access to views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.fr.R;

public abstract class SearchHeaderBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public SearchHeaderBinding(Object component, View root, TextInputEditText searchEditText, TextView headerText, MaterialButton searchButton, TextInputLayout searchInputLayout) {
        super(component, root, 0);
        this.searchEditText = searchEditText;
        this.headerText = headerText;
        this.searchButton = searchButton;
        this.searchInputLayout = searchInputLayout;
    }

    /**
     * The concrete binding finds this view by its ID, through viewsWithIds slot 4, rather than by
     * a binding tag.
     */
    public final TextInputEditText searchEditText;

    public final TextView headerText;

    public final MaterialButton searchButton;

    public final TextInputLayout searchInputLayout;

    /**
     * Inflates search_header_view into the parent (or only against it) and returns its binding.
     */
    public static SearchHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.search_header_view, root, attachToRoot, null);
    }
}
