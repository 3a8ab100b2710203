/*
 * Binds a layout with several root views. The public constructor maps three views from all the
 * roots into one array. The private one passes them to ButtonsBinding, clears their tags, tags
 * every root with this binding and queues a rebind. No variables are bound, so a rebind only
 * resets dirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

public final class ButtonRowBinding extends ButtonsBinding {
    public long dirtyFlags = -1;

    public ButtonRowBinding(DataBindingComponent component, View[] rootViews) {
        this(component, rootViews, mapBindings(component, rootViews, 3, null, null));
    }

    private ButtonRowBinding(DataBindingComponent component, View[] rootViews, Object[] bindings) {
        // The base takes the primary button from slot 2 first, then slot 1, and the text from slot
        // 0 last.
        super(component, rootViews[0], (MaterialButton) bindings[2], (MaterialButton) bindings[1],
            (TextView) bindings[0]);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        messageText.setTag(null);
        setRootTag(rootViews);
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
}
