/*
 * Holds three text views, in first, second, third order, for the
 * sport_live_event_large_formula1_racer layout. Its static inflate asks the data-binding library
 * to inflate that layout and build the binding registered for it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextTripleBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public TextTripleBaseBinding(Object bindingComponent, View root, TextView firstText, TextView secondText, TextView thirdText) {
        // The 0 tells the base class that no observable fields are tracked, matching
        // LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Inflates sport_live_event_large_formula1_racer into the parent (or only against it) and returns its binding.
     */
    public static TextTripleBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.sport_live_event_large_formula1_racer, root, attachToRoot, null);
    }
}
