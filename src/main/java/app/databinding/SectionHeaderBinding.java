/*
 * Abstract binding that only keeps a SectionHeaderView as a final field. It has no inflate helper,
 * so a subclass supplies the view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public abstract class SectionHeaderBinding extends ViewDataBinding {
    public final SectionHeaderView sectionHeader;

    public SectionHeaderBinding(Object _bindingComponent, View _root, SectionHeaderView sectionHeader) {
        super(_bindingComponent, _root, 0);
        this.sectionHeader = sectionHeader;
    }
}
