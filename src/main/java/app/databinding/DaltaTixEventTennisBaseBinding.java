/*
 * Exposes the home name, away name and vs label text views of a tennis event stage layout. A
 * concrete subclass fills them from the inflated view tree. The static inflate returns whatever
 * binding the library maps to that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DaltaTixEventTennisBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView awayNameText;
    public final TextView homeNameText;
    public final TextView vsText;

    /**
     * The argument order is away, home, vs, and subclasses must pass the views in this order
     * rather than in layout or slot order.
     */
    public DaltaTixEventTennisBaseBinding(Object bindingComponent, View root, TextView awayNameText, TextView homeNameText, TextView vsText) {
        super(bindingComponent, root, 0);
        this.awayNameText = awayNameText;
        this.homeNameText = homeNameText;
        this.vsText = vsText;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Inflates sport_live_event_large_tennis_stage into the parent (or only against it) and returns its binding.
     */
    public static DaltaTixEventTennisBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.sport_live_event_large_tennis_stage, root, attachToRoot, null);
    }
}
