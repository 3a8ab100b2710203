/*
 * Abstract binding that exposes a LinearLayout container, a RecyclerView and a section header view
 * of one layout as final fields, each set once by the subclass that maps the views. There is no
 * inflate method here, so creation goes through a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public abstract class SectionHeaderListBaseBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final SectionHeaderView elreVanSectionHeaderView;

    public SectionHeaderListBaseBinding(Object obj, View root, LinearLayout container, RecyclerView recyclerView, SectionHeaderView sectionHeader) {
        super(obj, root, 0);
        this.container = container;
        this.recyclerView = recyclerView;
        this.elreVanSectionHeaderView = sectionHeader;
    }
}
