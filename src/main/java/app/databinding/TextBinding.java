package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.fr.R;

public final class TextBinding extends TextViewBinding {

    public long dirtyFlags = -1;

    public TextBinding(final e1.c_2 bindingComponent, final View root) {
        // A single slot holds the root TextView, so no id map is passed.
        super(bindingComponent, root, (TextView) e1.e_2.i(bindingComponent, root, 1, null, null)[0]);
        textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void g() {
        // Sets the rebind flag, then calls k() outside the lock.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        k();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            // Nonzero flags, including the initial -1, are dirty.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void b() {
        // Zero means nothing is left to rebind.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
