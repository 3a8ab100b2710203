/*
 * Concrete comment-form binding. mapBindings fills ten slots: the layout at slot 0 and nine views
 * found through the id map, which are passed to the base class in its parameter order. The
 * constructor stores this binding on the root and marks it dirty; without variables,
 * executeBindings only clears the flags. A static inflate returns this concrete type for the
 * create_comment layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

public final class CreateCommentBinding extends CreateCommentBaseBinding {
    /**
     * Maps the nine view ids to slots 1 to 9; these numbers must stay in line with the indexes the
     * constructor casts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.create_comment_header, 1);
        sViewsWithIds.put(R.id.create_comment_expanded_view, 2);
        sViewsWithIds.put(R.id.create_comment_user_name, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.create_comment_text, 5);
        sViewsWithIds.put(R.id.create_comment_chars_left, 6);
        sViewsWithIds.put(R.id.create_comment_faq, 7);
        sViewsWithIds.put(R.id.create_comment_cancel, 8);
        sViewsWithIds.put(R.id.create_comment_submit, 9);
    }

    public CreateCommentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CreateCommentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: cancel comes from slot 8,
        // chars-left from 6, expanded view from 2, FAQ from 7, header from 1, submit from 9, text
        // from 5, user name from 3 and divider from 4.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Stores this binding on the root so the library can return it when asked for that view's
        // binding.
        root.setTag(R.id.dataBinding, this);
        // invalidate all
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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

    /**
     * Inflates create_comment into the parent (or only against it) and returns its binding.
     */
    public static CreateCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this class, so the layout must map to this binding or the
        // call throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.create_comment, root, attachToRoot, null);
    }
}
