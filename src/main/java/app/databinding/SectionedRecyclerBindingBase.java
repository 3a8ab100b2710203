/*
 * Holds a recycler view, a section header and two plain views as final fields, each assigned once
 * from the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

import androidx.databinding.ViewDataBinding;

public abstract class SectionedRecyclerBindingBase extends ViewDataBinding {
    // views
    public final View videoCarouselGradientLeftView;
    public final View videoCarouselGradientRightView;
    public final RecyclerView recyclerView;
    public final SectionHeaderView videoCarouselSectionHeaderView;

    public SectionedRecyclerBindingBase(Object _bindingComponent, View _root, View firstDivider, View secondDivider, RecyclerView recyclerView, SectionHeaderView sectionHeaderView) {
        super(_bindingComponent, _root, 0
        );
        // Parameter and field names differ: firstDivider becomes the left gradient view and
        // secondDivider the right one, so callers must pass them in that order.
        this.videoCarouselGradientLeftView = firstDivider;
        this.videoCarouselGradientRightView = secondDivider;
        this.recyclerView = recyclerView;
        this.videoCarouselSectionHeaderView = sectionHeaderView;
    }
}
