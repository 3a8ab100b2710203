/*
 * Concrete binding for the shop dialog. mapBindings fills a five-slot array: the layout at slot 0,
 * plus four views found through the id map. The constructor passes the two buttons to the base
 * class, stores this binding on the root view and marks it dirty. There are no variables, so
 * executeBindings only clears the flags and never writes to a view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ch.blick.news.fr.R;

public final class AboShopDialogBinding extends AboShopButtonsBaseBinding {
    /**
     * Maps view ids to array slots 1 to 4, leaving slot 0 for the layout itself; these slot
     * numbers must match the indexes the constructor reads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Begins with every bit set until invalidateAll() runs.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.dialog_abo_shop_message, 1);
        sViewsWithIds.put(R.id.guideline_middle, 2);
        sViewsWithIds.put(R.id.abo_shop_cancel, 3);
        sViewsWithIds.put(R.id.abo_shop_ok, 4);
    }

    public AboShopDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 plus the four ids registered in the static block.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private AboShopDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
        );

        final TextView dialogAboShopMessage = (android.widget.TextView) bindings[1];
        final Guideline guidelineMiddle = (Guideline) bindings[2];

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        // invalidate all
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // With no variables, no bit has any other meaning. Any non-zero value makes
                // hasPendingBindings report true until executeBindings resets it to 0.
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
