/*
 * Concrete binding for one galvevia item. The id table gives slots 1 to 3 to the vertical line,
 * the number text and the title text. mapBindings fills a four-slot array with the
 * ConstraintLayout root at slot 0. The private constructor passes slots 2, 3 and 1 to the parent
 * in its number, title, line order. It then clears the root's tag, stores the binding on the root
 * and requests a rebind, which has nothing to evaluate and only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

/**
 * Layout defining a single item in a galvevia
 */
public final class GalveviaItemBinding extends AbstractGalveviaItemBinding {

    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.galvevia_vertical_line, 1);
        sViewsWithIds.put(R.id.galvevia_number_text, 2);
        sViewsWithIds.put(R.id.galvevia_title_text, 3);
    }

    public long dirtyFlags = -1;

    public GalveviaItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private GalveviaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Number and title are both TextViews, so swapping slots 2 and 3 here would still cast and
        // would show each text in the other's view.
        super(bindingComponent, root,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (View) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets the data-binding library find it again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
