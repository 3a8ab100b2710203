/*
 * Binds a layout that inflates to several top-level views rather than one root. The mapper
 * receives the whole root array and fills three slots, and the first root is passed as the
 * binding's root. Each bound view is untagged and every root is linked to this binding before a
 * rebind is requested.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;

public final class VideoDurationBinding extends VideoDurationBaseBinding
{

    public long dirtyFlags;

    public VideoDurationBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View roots[]) {
        this(dataBindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, roots, 3, null, null));
    }

    private VideoDurationBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View roots[], Object[] bindings) {
        // Slot 0 is the image, 1 the duration label and 2 the text, reordered here to the base's
        // image, text, label order.
        super(dataBindingComponent, roots[0], (ImageView) bindings[0], (TextView) bindings[2], (VideoDurationLabelTextView) bindings[1]);
        dirtyFlags = -1L;
        imageView.setTag(null);
        textView.setTag(null);
        videoDurationLabel.setTag(null);
        setRootTag(roots);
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
