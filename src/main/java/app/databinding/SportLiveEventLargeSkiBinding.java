/*
 * Abstract binding that exposes one FrameLayout container supplied by a subclass. It offers a
 * static inflate for the sport_live_event_large_ski layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SportLiveEventLargeSkiBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    // View Targets
    public final android.widget.FrameLayout container;

    

    public SportLiveEventLargeSkiBinding(Object bindingComponent, View root, FrameLayout container) {
        super(bindingComponent, root, layoutId);

        this.container = container;
    }

    /**
     * Inflates sport_live_event_large_ski into the parent (or only against it) and returns its binding.
     */
    public static SportLiveEventLargeSkiBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout, optionally attaching it to root, and returns its
        // binding as this type. The null last argument means no binding component is supplied.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.sport_live_event_large_ski, root, attachToRoot, null);
    }
}
