/*
 * Binds a link carousel item: the root ConstraintLayout, an image at slot 1 and a title text at
 * slot 2 are found by id. The image and the text go to the parent binding, and the binding then
 * only tracks a pending-rebind flag that executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

public final class GalvoLorItemBinding extends TitleImageBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.link_carousel_item_image, 1);
        viewIdMap.put(R.id.link_carousel_item_title_text, 2);
    }

    public long dirtyFlags = -1;

    public GalvoLorItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Three slots: index 0 for the root and 1 to 2 for the ids in viewIdMap.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private GalvoLorItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // This parent constructor takes the root first and the binding component last, unlike the
        // other bindings here, so the argument order must follow its signature.
        super(root, (ImageView) bindings[1], (TextView) bindings[2], bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // dirtyFlags starts at -1 and is set to 1 to request a full rebind. requestRebind() then schedules it.
        synchronized (this) {
            dirtyFlags = 1L;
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
            dirtyFlags = 0L;
        }
    }
}
