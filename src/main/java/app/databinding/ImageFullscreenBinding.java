/*
 * Binds the fullscreen-image layout, whose only mapped views are the root frame and the close
 * button. The constructor maps them, marks this binding as the root's owner through the
 * dataBinding tag and requests a first rebind, which only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import ch.blick.news.fr.R;

public final class ImageFullscreenBinding extends FrameImageButtonBindingBase
{

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.image_fullscreen_container_close_button, 1);
    }
    public long dirtyFlags;

    public ImageFullscreenBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, root, 2, null, viewIds));
    }

    private ImageFullscreenBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, (FrameLayout) bindings[0], (ImageButton) bindings[1]);
        dirtyFlags = -1L;
        containerLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets later binding lookups on the root view
        // return this instance instead of mapping the tree again.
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
