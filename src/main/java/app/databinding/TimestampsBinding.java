/*
 * Binds the timestamps layout, which has a LinearLayout root and two text views. The mapper fills
 * a three-slot array, and the constructor passes the two texts to the base class, untags the root,
 * stores itself on the root and requests a rebind. executeBindings then only clears the dirty
 * flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.fr.R;

public final class TimestampsBinding extends TimestampsBaseBinding
{

    public static final SparseIntArray viewIds;
    static {
        // The published text goes to slot 1 and the updated text to slot 2.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.timestamps_published_text, 1);
        viewIds.put(R.id.timestamp_updated_text, 2);
    }
    public long dirtyFlags;

    public TimestampsBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, root, 3, null, viewIds));
    }

    private TimestampsBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The base takes the updated text first, so slot 2 comes before slot 1 here. Both are
        // TextView, so swapping them would show each time in the other view without any error.
        super(dataBindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        dirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag(null);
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

    /**
     * Inflates timestamps into the parent (or only against it) and returns its binding.
     */
    public static TimestampsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.timestamps, root, attachToRoot, null);
    }
}
