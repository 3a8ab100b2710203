/*
 * Binds an embed layout with a web view and a placeholder. The public constructor asks mapBindings
 * for three slots: the root at slot 0, and the web view and placeholder image at 1 and 2 through
 * sViewsWithIds. The root becomes the base's placeholderContainer, so the placeholder container is
 * the whole layout. The constructor then tags the root with this binding and calls invalidateAll,
 * and executeBindings later just resets the dirty flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import ch.blick.news.fr.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class SocialTwitterBinding extends SocialTwitterBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public SocialTwitterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, SocialTwitterBinding.sViewsWithIds));
    }

    private SocialTwitterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is web view (slot 1), container (slot 0), then image (slot 2),
        // matching the base constructor rather than the slot order.
        super(bindingComponent, root, (CmpAwareWebView) bindings[1], (FrameLayout) bindings[0], (ImageView) bindings[2]);
        this.mDirtyFlags = -1;
        // This clears the root's layout tag through the field, which the base constructor has just
        // set.
        this.placeholderContainer.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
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
        (sViewsWithIds = new SparseIntArray()).put(R.id.social_twitter_cmp_aware_web_view, 1);
        SocialTwitterBinding.sViewsWithIds.put(R.id.social_twitter_placeholder_image, 2);
    }

    /**
     * Inflates social_twitter into the parent (or only against it) and returns its binding.
     */
    public static SocialTwitterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.social_twitter, root, attachToRoot, null);
    }
}
