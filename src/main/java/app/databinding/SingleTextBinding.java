package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.fr.R;

public final class SingleTextBinding extends TextOnlyBinding {

    public long dirtyFlags = -1;

    public SingleTextBinding(final e1.c_2 bindingComponent, final View root) {
        // One slot, the root TextView, so no id map is needed.
        super(bindingComponent, root, (TextView) e1.e_2.i(bindingComponent, root, 1, null, null)[0]);
        textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void g() {
        // Requests a rebind by setting the flag, then calling k().
        synchronized (this) {
            dirtyFlags = 1L;
        }
        k();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, is dirty.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void b() {
        // Zero marks the binding as synced.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
