/*
 * Base binding for a menu item row: a container, a title text, an icon, a line view and a linear
 * layout for child items. All five are final and supplied by the subclass. The static inflate
 * hands back whatever binding the library maps its layout to, typed as this base class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class MenuItemBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout layoutChildren;
    @NonNull
    public final ConstraintLayout layoutContainer;
    @NonNull
    public final ImageView menuImageIcon;
    @NonNull
    public final View menuLine;
    @NonNull
    public final TextView menuTextTitle;

    public MenuItemBaseBinding(Object _bindingComponent, View _root, LinearLayout layoutChildren,
        ConstraintLayout layoutContainer, ImageView menuImageIcon, View menuLine,
        TextView menuTextTitle) {
        // Zero observed local fields; the constructor only stores the views.
        super(_bindingComponent, _root, 0);
        this.layoutChildren = layoutChildren;
        this.layoutContainer = layoutContainer;
        this.menuImageIcon = menuImageIcon;
        this.menuLine = menuLine;
        this.menuTextTitle = menuTextTitle;
    }

    /**
     * Inflates menu_item into the parent (or only against it) and returns its binding.
     */
    public static MenuItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Throws ClassCastException at this cast if the layout maps to a binding outside this
        // hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.menu_item, root, attachToRoot, null);
    }
}
