/*
 * Holds typed references to a carousel layout's RecyclerView and section header, and offers a
 * static inflate through which the data-binding library builds the concrete binding for the
 * inflated root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public abstract class CarouselBinding extends ViewDataBinding {
    /**
     * Zero because the layout binds no observable variables; the constructor passes the same 0 to
     * ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final RecyclerView recyclerView;
    public final SectionHeaderView carouselSectionHeaderView;

    public CarouselBinding(Object bindingComponent, View root, RecyclerView recyclerView, SectionHeaderView sectionHeaderView) {
        // The 0 tells the base class it tracks no observable fields, so nothing here is watched
        // for changes.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.carouselSectionHeaderView = sectionHeaderView;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Inflates the carousel layout; the data-binding mapper makes the binding of its root.
     */
    public static CarouselBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.carousel, root, attachToRoot, null);
    }
}
