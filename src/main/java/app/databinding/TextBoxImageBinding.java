/*
 * Binds the text-box image layout. A four-slot array from the mapper supplies the image, caption,
 * constraint root and credit text to the base class. After that the root is untagged, linked to
 * this binding and scheduled for a rebind. Rebinding only clears the dirty flag, since nothing is
 * bound to variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

public final class TextBoxImageBinding extends ImageTextBindingBase
{

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.text_box_image, 1);
        viewIds.put(R.id.text_box_image_caption_text, 2);
        viewIds.put(R.id.text_box_image_credit_text, 3);
    }
    public long dirtyFlags;

    public TextBoxImageBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, root, 4, null, viewIds));
    }

    private TextBoxImageBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // From viewIds: image 1, caption 2, credit 3, root 0. The base takes image, caption,
        // container, credit, hence slots 1, 2, 0, 3.
        super(dataBindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[3]);
        dirtyFlags = -1L;
        containerLayout.setTag(null);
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
