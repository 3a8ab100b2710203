/*
 * Abstract binding for cue_live_top that exposes only its LoadingIndicatorView. inflate builds the
 * layout and returns its binding as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

public abstract class RalraFenTopLoadingBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final LoadingIndicatorView loadingIndicator;

    public RalraFenTopLoadingBinding(Object _bindingComponent, View _root, LoadingIndicatorView loadingIndicator) {
        super(_bindingComponent, _root, 0);
        this.loadingIndicator = loadingIndicator;
    }

    /**
     * Inflates the cue_live_top layout; the data-binding mapper makes the binding of its root.
     */
    public static RalraFenTopLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No DataBindingComponent is passed. With attachToRoot false, the parent only supplies
        // layout params.
        return inflateInternal(inflater, R.layout.cue_live_top, root, attachToRoot, null);
    }
}
