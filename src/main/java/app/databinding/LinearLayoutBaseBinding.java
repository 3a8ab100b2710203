/*
 * Abstract binding for a layout whose single mapped view is a LinearLayout root. The static
 * inflate goes through the data-binding library, which creates the binding object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearLayoutBaseBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final LinearLayout linearLayout;

    public LinearLayoutBaseBinding(Object obj, View root, LinearLayout linearLayout) {
        super(obj, root, 0);
        this.linearLayout = linearLayout;
    }

    /**
     * Inflates sport_live_event_large_tennis_competitors into the parent (or only against it) and returns its binding.
     */
    public static LinearLayoutBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A null component means the default data-binding component is used. The generic return
        // casts the result to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_live_event_large_tennis_competitors, root, attachToRoot, null);
    }
}
