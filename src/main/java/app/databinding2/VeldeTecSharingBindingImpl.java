/*
 * Binds the sharing bottom sheet by view ID. viewsWithIds places seven views in slots 1–7, and
 * mapBindings fills an 8-slot array with the ConstraintLayout root in slot 0. The private
 * constructor casts six of those slots into the base constructor. No variables exist, so the
 * overrides only move the pending flag between 1 and 0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class VeldeTecSharingBindingImpl extends VeldeTecSharingBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.article_gift_link_sharing_bottom_sheet_dialog_loading_indicator, 1);
        sparseIntArray.put(R.id.article_gift_link_sharing_bottom_sheet_dialog_close_image, 2);
        sparseIntArray.put(R.id.article_gift_link_sharing_bottom_sheet_dialog_title_text, 3);
        sparseIntArray.put(R.id.article_gift_link_sharing_bottom_sheet_dialog_description_text, 4);
        sparseIntArray.put(R.id.article_gift_link_sharing_bottom_sheet_dialog_shares_left_text, 5);
        sparseIntArray.put(R.id.article_gift_link_sharing_bottom_sheet_dialog_faq_text, 6);
        sparseIntArray.put(R.id.article_gift_link_sharing_bottom_sheet_dialog_cta_button, 7);
    }

    public VeldeTecSharingBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 8 is one more than the highest mapped slot, 7. Adding an ID needs a new viewsWithIds
        // entry and a larger count.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, viewsWithIds));
    }

    private VeldeTecSharingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] data) {
        super(dataBindingComponent, view,
                ((ImageView) data[2]),
                ((MaterialButton) data[7]),
                ((TextView) data[4]),
                ((TextView) data[6]),
                ((LoadingIndicatorView) data[1]),
                ((TextView) data[5]));
        TextView textView = (TextView) data[3];
        ((ConstraintLayout) data[0]).setTag(null);
        // The root's binding tag was cleared just above, and the other views, found by ID, carry
        // none. This tag lets the binding be retrieved from the root.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
