/*
 * Binding whose layout maps one view, a TextView at slot 0. The constructor passes it to
 * HtmlTextBodyBinding, untags it, marks the root view with this binding and queues a rebind. With
 * no variables, executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.fr.R;
import androidx.databinding.DataBindingComponent;

public final class SingleTextViewBinding extends HtmlTextBodyBinding {
    public long dirtyFlags = -1;

    public SingleTextViewBinding(DataBindingComponent component, View rootView) {
        super(component, rootView, (TextView) mapBindings(component, rootView, 1, null, null)[0]);
        textView.setTag(null);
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
}
