/*
 * Exposes a list section made of a section header, a loading indicator and a LinearLayout that
 * holds the items. The concrete subclass resolves the three views from the inflated layout and
 * passes them in once, and the final fields never change after that. The static inflate lets the
 * data-binding library build that subclass for the top_list layout, passing no binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public abstract class TopListBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final LinearLayout itemsContainer;
    public final LoadingIndicatorView loadingIndicator;
    public final SectionHeaderView sectionHeaderView;

    public TopListBinding(Object bindingComponent, View root, LinearLayout itemsContainer, LoadingIndicatorView loadingIndicator, SectionHeaderView sectionHeaderView) {
        super(bindingComponent, root, 0);
        this.itemsContainer = itemsContainer;
        this.loadingIndicator = loadingIndicator;
        this.sectionHeaderView = sectionHeaderView;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Inflates the top_list layout; the data-binding mapper makes the binding of its root.
     */
    public static TopListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.top_list, root, attachToRoot, null);
    }
}
