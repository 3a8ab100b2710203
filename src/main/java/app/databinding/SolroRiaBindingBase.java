/*
 * Abstract holder for two gradient views, a RecyclerView and a SectionHeaderView, each stored in a
 * final field in constructor order, and zero goes to the data-binding base since nothing is
 * observed. The two gradient views share the View type, so passing them swapped compiles but
 * crosses left and right.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import androidx.databinding.ViewDataBinding;

public abstract class SolroRiaBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final View solroRiaGradientLeftView;
    public final View solroRiaGradientRightView;
    public final RecyclerView recyclerView;
    public final SectionHeaderView solroRiaSectionTitleView;

    public SolroRiaBindingBase(Object bindingComponent, View rootView, View gradientLeftView,
            View gradientRightView, RecyclerView recyclerView, SectionHeaderView sectionTitleView) {
        super(bindingComponent, rootView, defaultFlags);
        this.solroRiaGradientLeftView = gradientLeftView;
        this.solroRiaGradientRightView = gradientRightView;
        this.recyclerView = recyclerView;
        this.solroRiaSectionTitleView = sectionTitleView;
    }
}
