package app.databinding;

import android.view.View;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

/**
 * Holds a single section header view, set once.
 */
public abstract class SectionHeaderBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final SectionHeaderView sectionHeader;

    public SectionHeaderBinding(Object _bindingComponent, View _root, SectionHeaderView sectionHeader) {
        // The 0 matches the value every other binding here passes.
        super(_bindingComponent, _root, 0);
        this.sectionHeader = sectionHeader;
    }
}
