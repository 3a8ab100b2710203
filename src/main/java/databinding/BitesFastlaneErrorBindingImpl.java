package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.cydevo.ui.error.CydeVoErrorView;
import ch.blick.news.fr.R;

/**
 * Binds the bites_fastlane_bite_view layout (a merge layout, so it takes the array of roots). Slot 0
 * is the image view tagged as the layout's root, the views with ids follow in the order of the id
 * table. No variables are bound.
 */
public class BitesFastlaneErrorBindingImpl extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cyde_vo_controls_view, 1);
        sViewsWithIds.put(R.id.cyde_vo_loading_indicator_view, 2);
        sViewsWithIds.put(R.id.error_view, 3);
    }

    public final ImageView cydeVoItemImageView;
    public final CydeVoControlsView cydeVoControlsView;
    public final LoadingIndicatorView cydeVoLoadingIndicatorView;
    public final CydeVoErrorView errorView;

    public long mDirtyFlags = -1;

    public BitesFastlaneErrorBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private BitesFastlaneErrorBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0);
        this.cydeVoItemImageView = (ImageView) bindings[0];
        this.cydeVoControlsView = (CydeVoControlsView) bindings[1];
        this.cydeVoLoadingIndicatorView = (LoadingIndicatorView) bindings[2];
        this.errorView = (CydeVoErrorView) bindings[3];
        this.cydeVoItemImageView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * Inflates bites_fastlane_bite_view into the parent (or only against it) and returns its binding.
     */
    public static BitesFastlaneErrorBindingImpl inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bites_fastlane_bite_view, root, attachToRoot, null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
