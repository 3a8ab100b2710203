package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Layout showing skier race details for a live event.
 */
public abstract class SportLiveEventLargeSkiRacerBinding extends ViewDataBinding {
    /**
     * No observable fields are tracked by this binding.
     */
    public static final int EMPTY_INDEX = 0;

    /**
     * Displays the full name of the skier.
     */
    public final TextView fullNameText;
    /**
     * Displays the skier's position in the race.
     */
    public final TextView positionText;
    /**
     * Displays the skier's time.
     */
    public final TextView timeText;

    /**
     * Argument order is name, position, time; subclasses must pass views in this order, not in the
     * order of their id table.
     */
    public SportLiveEventLargeSkiRacerBinding(
            Object bindingComponent,
            View root,
            TextView fullName,
            TextView position,
            TextView time
    ) {
        // Zero local field observers; the text views are filled from code.
        super(bindingComponent, root, 0);
        this.fullNameText = fullName;
        this.positionText = position;
        this.timeText = time;
    }

    /**
     * Inflates sport_live_event_large_ski_racer into the parent (or only against it) and returns its binding.
     */
    public static SportLiveEventLargeSkiRacerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_live_event_large_ski_racer, root, attachToRoot, null);
    }
}
