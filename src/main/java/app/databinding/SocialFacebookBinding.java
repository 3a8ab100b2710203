/*
 * Binding over a three-slot array: slot 0 is the root frame, and the id table adds a
 * CmpAwareWebView at 1 and a placeholder image at 2. The private constructor passes web view, root
 * and placeholder to SocialFacebookBindingBase, clears the root's tag through the base field,
 * links the root view to this binding and queues a rebind. As nothing is bound, executeBindings
 * only zeroes dirtyFlags, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ch.blick.news.fr.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;
import androidx.databinding.DataBindingComponent;

public final class SocialFacebookBinding extends SocialFacebookBindingBase {
    public long dirtyFlags = -1;

    public SocialFacebookBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, mapBindings(component, rootView, 3, null, sViewsWithIds));
    }

    private SocialFacebookBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        super(component, rootView, (CmpAwareWebView) bindings[1], (FrameLayout) bindings[0],
            (ImageView) bindings[2]);
        rootLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Slot numbers must match the casts in the private constructor; slot 2 must hold an ImageView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.social_facebook_cmp_aware_web_view, 1);
        sViewsWithIds.put(R.id.social_facebook_placeholder_image, 2);
    }

    /**
     * Inflates social_facebook into the parent (or only against it) and returns its binding.
     */
    public static SocialFacebookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The returned binding is the one the mapper makes for this layout. If it is of another
        // class, the implicit cast on return throws.
        return ViewDataBinding.inflateInternal(inflater, R.layout.social_facebook, root, attachToRoot, null);
    }
}
