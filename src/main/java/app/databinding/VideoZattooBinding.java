/*
 * Binds a video teaser layout that has no variables. mapBindings fills four slots: the root
 * container at 0 and, through sViewsWithIds, the image at 1, the play image at 2 and the bottom
 * logo at 3. The private constructor hands them to the base, clears the root's layout tag, tags
 * the root with this binding and calls invalidateAll. executeBindings then only clears the dirty
 * flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import ch.blick.news.fr.R;

public final class VideoZattooBinding extends VideoZattooBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public VideoZattooBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VideoZattooBinding.sViewsWithIds));
    }

    private VideoZattooBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects the bottom logo first, so slot 3 is passed before the container at slot
        // 0. Swapping them would cast a ConstraintLayout to ImageView and throw.
        super(bindingComponent, root, (ImageView) bindings[3], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2]);
        this.mDirtyFlags = -1;
        this.container.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // This sets the dirty flag and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.video_zattoo_image, 1);
        VideoZattooBinding.sViewsWithIds.put(R.id.video_zattoo_play_image, 2);
        VideoZattooBinding.sViewsWithIds.put(R.id.video_zattoo_bottom_logo, 3);
    }

    /**
     * Inflates video_zattoo into the parent (or only against it) and returns its binding.
     */
    public static VideoZattooBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.video_zattoo, root, attachToRoot, null);
    }
}
