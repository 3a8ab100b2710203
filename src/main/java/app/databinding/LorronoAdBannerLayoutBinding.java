package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;
import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView;

/**
 * Binds the ad label, the banner and the root ConstraintLayout.
 */
public final class LorronoAdBannerLayoutBinding extends LorronoAdBannerBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    static {
        // Slot 0 is the root, so the ids take slots 1 and 2. The label comes before the banner.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.lorrono_ad_label_txt, 1);
        sparseIntArray.put(R.id.lorrono_ad_banner_view, 2);
    }

    public LorronoAdBannerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 3 is the highest slot plus one. It must grow with any added id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private LorronoAdBannerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order (label 1, banner 2) differs from the parameter order (banner, root,
        // label). The casts are checked against the slots.
        super(bindingComponent, root, (LorronoAdBannerView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, so it sees fully assigned fields.
        invalidateAll();
    }

    // Clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    // Returns whether any dirty flag is set.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    // Sets the dirty flag, then requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
