/*
 * Holds the single FrameLayout container of the sport_live_event_large_formula1 layout, which a
 * subclass supplies. Its static inflate leaves inflation to the data-binding library, which
 * returns the binding registered for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final FrameLayout container;

    public FrameBaseBinding(Object bindingComponent, View root, FrameLayout container) {
        // The 0 tells the base class that no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.container = container;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Inflates sport_live_event_large_formula1 into the parent (or only against it) and returns its binding.
     */
    public static FrameBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.sport_live_event_large_formula1, root, attachToRoot, null);
    }
}
