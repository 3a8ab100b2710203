/*
 * Concrete binding for a layout with several top-level roots. The card view is found by binding
 * tag at slot 0, and the icon, text and image button are found by id at slots 1 to 3. The first
 * root becomes the binding's root. With no variables, executeBindings only clears the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import ch.blick.news.fr.R;

public final class GamificationButtonBinding extends GamificationButtonBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.gamification_button_icon, 1);
        sViewsWithIds.put(R.id.gamification_button_text, 2);
        sViewsWithIds.put(R.id.gamification_button_image_button, 3);
    }

    public GamificationButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Four slots: the tagged card plus the three ids registered above.
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private GamificationButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots,
                                      Object[] bindings) {
        // Base order differs from slot order: card 0, icon 1, image button 3, text 2.
        super(bindingComponent, roots[0]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );

        // Only the card was placed through a binding tag, so only its tag is cleared.
        this.cardView.setTag(null);

        // Each root gets this binding as its tag, because there is no single root view.
        setRootTag(roots);
        // invalidate all
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
