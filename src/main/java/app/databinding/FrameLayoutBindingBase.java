/*
 * Abstract holder for a single root FrameLayout, with a static inflate for the
 * sport_live_event_large_tennis layout. That inflate returns whatever binding the data-binding
 * mapper builds for the layout, typed as this base, so callers need not name the concrete class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final FrameLayout rootLayout;

    public FrameLayoutBindingBase(Object bindingComponent, View rootView, FrameLayout rootLayout) {
        super(bindingComponent, rootView, defaultFlags);
        this.rootLayout = rootLayout;
    }

    /**
     * Inflates sport_live_event_large_tennis into the parent (or only against it) and returns its binding.
     */
    public static FrameLayoutBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.sport_live_event_large_tennis, root, attachToRoot, null);
    }
}
