package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

/**
 * Binding with a section header and a recycler view.
 */
public abstract class MoreAboutBinding extends ViewDataBinding {
    /**
     * No observable fields are tracked by this binding.
     */
    public static final int EMPTY_INDEX = 0;

    public final RecyclerView recyclerView;
    /**
     * Header of the section
     */
    public final SectionHeaderView sectionHeaderView;

    /**
     * The list comes before the header; both are passed in this fixed order.
     */
    public MoreAboutBinding(
            Object bindingComponent,
            View root,
            RecyclerView list, SectionHeaderView header
    ) {
        // Zero local field observers; both views are driven from code.
        super(bindingComponent, root, 0);
        this.recyclerView = list;
        this.sectionHeaderView = header;
    }

    /**
     * Inflates the more_about layout; the data-binding mapper makes the binding of its root.
     */
    public static MoreAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.more_about, root, attachToRoot, null);
    }
}
