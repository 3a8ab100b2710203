/*
 * Keeps typed references to a root ConstraintLayout and two TextViews, and offers a static inflate
 * that builds them from a layout resource through the data-binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding extends ViewDataBinding {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ConstraintLayout root;

    public ConstraintTextBinding(Object _bindingComponent, View _root, ConstraintLayout root, TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Inflates sport_scoreboard_tennis_staging into the parent (or only against it) and returns its binding.
     */
    public static ConstraintTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to ConstraintTextBinding, so the mapper's binding for this layout
        // must be a subclass of it or a ClassCastException follows.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_scoreboard_tennis_staging, root, attachToRoot, null);
    }
}
