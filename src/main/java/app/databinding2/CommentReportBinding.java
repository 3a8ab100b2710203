/*
 * Concrete binding for the comment report layout. The public constructor maps the inflated view
 * tree into a seven-slot array. The private one passes the mapped views to EditCommentBindingBase,
 * tags the root and marks the binding dirty. No variables are bound, so executeBindings only
 * clears the dirty flag, and hasPendingBindings reports whether that clear is still due.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

public final class CommentReportBinding extends EditCommentBindingBase  {

    /**
     * Gives each layout id a fixed slot in the array that mapBindings returns. Slot 0 is the root
     * ConstraintLayout, which has no entry here. The private constructor reads views back by these
     * numbers, so a renumbered slot must change there too.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.comment_report_title, 1);
        VIEW_ID_MAP.put(R.id.divider, 2);
        VIEW_ID_MAP.put(R.id.comment_report_body, 3);
        VIEW_ID_MAP.put(R.id.comment_report_chars_left, 4);
        VIEW_ID_MAP.put(R.id.comment_report_cancel, 5);
        VIEW_ID_MAP.put(R.id.comment_report_submit, 6);
    }

    public CommentReportBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover the root at 0 plus the six mapped ids, 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null,
                        VIEW_ID_MAP)
        );
    }

    private CommentReportBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
            , (EditText) bindings[3]
            , (MaterialButton) bindings[5]
            , (TextView) bindings[4]
            , (MaterialButton) bindings[6]
            , (View) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding on the root find this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flag. Any nonzero value keeps hasPendingBindings
                // true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
