package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import com.google.android.material.button.MaterialButton;

/**
 * Button to load more live content.
 */
public abstract class AbstractCueLoadMoreBinding extends ViewDataBinding {
    /**
     * No observable fields are tracked by this binding.
     */
    public static final int EMPTY_INDEX = 0;

    /**
     * Button to load more.
     */
    public final MaterialButton button;
    /**
     * Progress indicator for loading more.
     */
    public final LoadingIndicatorView progressIndicator;

    /**
     * Unlike its sibling bindings, this one takes the root first and the binding component last,
     * and the progress indicator comes before the button.
     */
    public AbstractCueLoadMoreBinding(
            View root,
            LoadingIndicatorView progressIndicator,
            MaterialButton reloadButton,
            Object bindingComponent
    ) {
        // Zero local field observers; the views are driven from code.
        super(bindingComponent, root, 0);
        this.button = reloadButton;
        this.progressIndicator = progressIndicator;
    }

    /**
     * Inflates the cue_live_load_more layout; the data-binding mapper makes the binding of its root.
     */
    public static AbstractCueLoadMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cue_live_load_more, root, attachToRoot, null);
    }
}
