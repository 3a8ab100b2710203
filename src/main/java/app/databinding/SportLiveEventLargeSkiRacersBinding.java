/*
 * Abstract binding for sport_live_event_large_ski_racers whose only exposed view is the root
 * LinearLayout. inflate builds the layout and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.LinearLayout;

public abstract class SportLiveEventLargeSkiRacersBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final LinearLayout rootLayout;

    public SportLiveEventLargeSkiRacersBinding(Object _bindingComponent, View _root, LinearLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

    /**
     * Inflates sport_live_event_large_ski_racers into the parent (or only against it) and returns its binding.
     */
    public static SportLiveEventLargeSkiRacersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No DataBindingComponent is passed. The generic return is cast to this type, so the
        // layout's binding must extend it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_live_event_large_ski_racers, root, attachToRoot, null);
    }
}
