/*
 * Holds the link carousel's button, recycler view and section header as final fields, each set
 * once from the constructor argument of the same name.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class GalvoLorBindingBase extends ViewDataBinding {
    // views
    public final MaterialButton carouselCtaButton;
    public final RecyclerView carouselRecyclerView;
    public final SectionHeaderView carouselSectionHeaderView;

    public GalvoLorBindingBase(Object _bindingComponent, View _root, MaterialButton carouselCtaButton, RecyclerView carouselRecyclerView, SectionHeaderView carouselSectionHeaderView) {
        // The 0 is the count of observable fields this binding watches, so it watches none.
        super(_bindingComponent, _root, 0
        );
        this.carouselCtaButton = carouselCtaButton;
        this.carouselRecyclerView = carouselRecyclerView;
        this.carouselSectionHeaderView = carouselSectionHeaderView;
    }
}
