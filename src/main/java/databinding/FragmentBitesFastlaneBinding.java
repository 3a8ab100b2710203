/*
 * Holds the views of the bites fastlane fragment layout and keeps the included controls
 * placeholder's binding in step with its own. The public constructor lets the data binding library
 * map the view tree into slots, and the private one casts each slot to its field, links the
 * include as a contained binding and tags the root. Dirty state is a single bit: invalidateAll
 * sets it and also invalidates the include, hasPendingBindings reports it or the include's pending
 * work, and executeBindings clears it and then runs the include's bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.cydevo.ui.error.CydeVoErrorView;
import ch.blick.news.fr.R;

/**
 * Binds the fragment_bites_fastlane layout. Slot 0 is the root frame, slot 1 the included controls
 * placeholder binding, the views with ids follow in the order of the id table. No variables are
 * bound.
 */
public class FragmentBitesFastlaneBinding extends ViewDataBinding {
    /**
     * The include table has one entry at index 0, holding the include's layout name, its slot 1
     * and its layout id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.layouts[0] = new String[] {"bites_fastlane_controls_placeholder"};
        sIncludes.indexes[0] = new int[] {1};
        sIncludes.layoutIds[0] = new int[] {R.layout.bites_fastlane_controls_placeholder};
        // Maps view ids to binding slots 2 to 5, matching the casts in the private constructor, so
        // an index changed here needs the same change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cyde_vo_view_pager, 2);
        sViewsWithIds.put(R.id.cyde_vo_loading_indicator, 3);
        sViewsWithIds.put(R.id.cyde_vo_error_view, 4);
        sViewsWithIds.put(R.id.cyde_vo_container_frame_layout, 5);
    }

    public final BitesFastlanePlaceholderBindingImpl cydeVoControlsPlaceholder;
    public final ViewPager2 cydeVoViewPager;
    public final LoadingIndicatorView cydeVoLoadingIndicator;
    public final CydeVoErrorView cydeVoErrorView;
    public final FrameLayout cydeVoContainerFrameLayout;

    /**
     * Starts at -1 so every bit reads dirty before the constructor's invalidateAll runs; after
     * that only bit 0x1 is ever set.
     */
    public long mDirtyFlags = -1;

    public FragmentBitesFastlaneBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills an array of 6 slots from the include
        // table and the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentBitesFastlaneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cydeVoControlsPlaceholder = (BitesFastlanePlaceholderBindingImpl) bindings[1];
        this.cydeVoViewPager = (ViewPager2) bindings[2];
        this.cydeVoLoadingIndicator = (LoadingIndicatorView) bindings[3];
        this.cydeVoErrorView = (CydeVoErrorView) bindings[4];
        this.cydeVoContainerFrameLayout = (FrameLayout) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        // Slot 1 can be null, so each use of the placeholder binding is guarded.
        if (this.cydeVoControlsPlaceholder != null) {
            setContainedBinding(this.cydeVoControlsPlaceholder);
        }
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inflates fragment_bites_fastlane into the parent (or only against it) and returns its binding.
     */
    public static FragmentBitesFastlaneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bites_fastlane, root, attachToRoot, null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        if (cydeVoControlsPlaceholder != null) {
            cydeVoControlsPlaceholder.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return cydeVoControlsPlaceholder != null && cydeVoControlsPlaceholder.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        if (cydeVoControlsPlaceholder != null) {
            executeBindingsOn(cydeVoControlsPlaceholder);
        }
    }
}
