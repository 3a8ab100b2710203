/*
 * Binds a layout with several roots containing a toolbar, a scroll view, a container and a
 * report-time text. mapBindings fills four slots, and three of them go to the superclass. No data
 * is bound: the flag methods only record whether a pass is pending, and executeBindings clears
 * them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ch.blick.news.fr.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class DalviRixViewBinding extends ToolbarTitleBinding {

    /**
     * Only slots 2 and 3 are keyed by id. Slots 0 (the toolbar) and 1 (the scroll view) are not
     * listed.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tracking_debug_view_details_parameters_container, 2);
        viewIdMap.put(R.id.tracking_debug_view_report_time_text, 3);
    }

    // bit 0: rebind everything
    public long mDirtyFlags = -1L;

    public DalviRixViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // 4 slots, covering indices 0 to 3.
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, viewIdMap));
    }

    private DalviRixViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (LinearLayout) bindings[2], (MaterialToolbar) bindings[0],
                (TextView) bindings[3]);
        ((ScrollView) bindings[1]).setTag(null);
        this.toolbar.setTag(null);
        // Tags every root with this binding, so lookups from any of them find it.
        setRootTag(roots);
        // Kept last, so the rebind request follows the tag setup.
        invalidateAll();
    }

    // nothing is bound, only the dirty flags are cleared
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // true while bindings are pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
