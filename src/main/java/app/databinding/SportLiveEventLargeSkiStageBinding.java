/*
 * Abstract binding for sport_live_event_large_ski_stage that exposes a title TextView and a
 * subtitle TextView. inflate builds the layout and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

public abstract class SportLiveEventLargeSkiStageBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Both arguments are TextViews, so swapping title and subtitle compiles but binds each field
     * to the other view.
     */
    public SportLiveEventLargeSkiStageBinding(Object _bindingComponent, View _root, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Inflates sport_live_event_large_ski_stage into the parent (or only against it) and returns its binding.
     */
    public static SportLiveEventLargeSkiStageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent, and the cast to this type is inferred.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_live_event_large_ski_stage, root, attachToRoot, null);
    }
}
