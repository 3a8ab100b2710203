/*
 * Declares the binding for one galvevia item: a number text, a title text and a vertical line,
 * which a subclass constructor passes in and which are kept in final fields. The static inflate
 * method inflates the galvevia_title layout and lets the data-binding library create the concrete
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Layout defining a single item in a galvevia
 */
public abstract class AbstractGalveviaItemBinding extends ViewDataBinding {
    public static final int EMPTY_INDEX = 0;

    public final TextView numberText;
    public final TextView titleText;
    public final View verticalLine;

    public AbstractGalveviaItemBinding(
            Object bindingComponent,
            View root,
            TextView number,
            TextView title,
            View line
    ) {
        // Zero local fields tells the base class that this layout observes no data objects, so it
        // sets up no field listeners.
        super(bindingComponent, root, 0);
        this.numberText = number;
        this.titleText = title;
        this.verticalLine = line;
    }

    /**
     * Inflates the galvevia_title layout; the data-binding mapper makes the binding of its root.
     */
    public static AbstractGalveviaItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.galvevia_title, root, attachToRoot, null);
    }
}
