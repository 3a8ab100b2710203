package app.databinding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

/**
 * Binds the video_duration_logo layout. Slot 0 is the view tagged as the layout's root, the views with
 * ids follow in the order of the id table. No variables are bound, so its only state is
 * whether a rebind is pending.
 */
public class VideoDurationLogoBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    public final TextView durationText;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public VideoDurationLogoBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, sViewsWithIds));
    }

    private VideoDurationLogoBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0);
        this.durationText = (TextView) bindings[0];
        ((TextView) bindings[0]).setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * Inflates video_duration_logo into the parent (or only against it) and returns its binding.
     */
    public static VideoDurationLogoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.video_duration_logo, root, attachToRoot, null);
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
