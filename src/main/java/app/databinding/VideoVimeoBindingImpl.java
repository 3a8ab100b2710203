/*
 * Concrete binding for the video_vimeo layout. The mapper fills a three-slot array, and the web
 * view, root frame and loading frame are handed to the base class. The binding then untags the
 * root, stores itself on the root and requests a rebind. Rebinding only resets the dirty flag, as
 * no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.fr.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class VideoVimeoBindingImpl extends VideoVimeoBinding
{

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.video_vimeo_cmp_aware_web_view, 1);
        viewIds.put(R.id.video_vimeo_loading_indicator_container, 2);
    }
    public long dirtyFlags;

    public VideoVimeoBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, root, 3, null, viewIds));
    }

    private VideoVimeoBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slots are root 0, web view 1, loading container 2. The base wants web view, container,
        // progress container, so slots 1, 0, 2 are passed.
        super(dataBindingComponent, root, (CmpAwareWebView) bindings[1], (FrameLayout) bindings[0], (FrameLayout) bindings[2]);
        dirtyFlags = -1L;
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }


}
