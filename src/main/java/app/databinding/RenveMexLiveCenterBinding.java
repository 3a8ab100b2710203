/*
 * The public constructor has mapBindings fill a three-slot array: the indicator goes to slot 1 and
 * the web view to slot 2 from sViewsWithIds, and the root FrameLayout goes to slot 0. The private
 * constructor passes slots 1 and 2 up to RenveMexLiveCenterBindingBase and keeps slot 0 itself in
 * frameLayout. The binding then registers itself on the root and sets the single dirty bit that
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for the Tellavel live center, a frame holding a loading indicator and a web view.
 */
public final class RenveMexLiveCenterBinding extends RenveMexLiveCenterBindingBase {
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    /**
     * Kept here rather than in the base, because the base constructor takes only the two child
     * views.
     */
    public final FrameLayout frameLayout;

    static {
        sViewsWithIds.put(R.id.sport_tellavel_live_center_loading_indicator, 1);
        sViewsWithIds.put(R.id.sport_tellavel_live_center_web_view, 2);
    }

    public RenveMexLiveCenterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RenveMexLiveCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LoadingIndicatorView) bindings[1], (WebView) bindings[2]);
        // Slot 0 is the root FrameLayout; its plain tag is cleared on the next line.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and requests the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // invalidateAll sets just bit 0x1, and hasPendingBindings tests for any nonzero
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is updated; hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
