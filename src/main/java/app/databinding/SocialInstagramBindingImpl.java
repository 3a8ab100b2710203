/*
 * Concrete binding for the social_instagram layout. The mapper fills a three-slot array from the
 * tree and the constructor hands the slots to the base class. It then clears the root's tag,
 * stores itself on the root and asks for a rebind. The dirty flag only moves between set and
 * cleared, since no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ch.blick.news.fr.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class SocialInstagramBindingImpl extends SocialInstagramBinding
{

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.social_instagram_cmp_aware_web_view, 1);
        viewIds.put(R.id.social_instagram_placeholder_image, 2);
    }
    public long dirtyFlags;

    public SocialInstagramBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, root, 3, null, viewIds));
    }

    private SocialInstagramBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // With the ids mapped to slots 1 and 2, the web view is bindings[1], the root frame
        // bindings[0] and the placeholder image bindings[2].
        super(dataBindingComponent, root, (CmpAwareWebView) bindings[1], (FrameLayout) bindings[0], (ImageView) bindings[2]);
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
        // Every access to dirtyFlags locks on this, so the check, the clear and the set never
        // interleave.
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
