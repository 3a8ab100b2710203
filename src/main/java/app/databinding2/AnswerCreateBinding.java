/*
 * Turns the create_answer layout into typed view fields and tracks one pending-rebind flag. The
 * public constructor lets mapBindings fill a slot array from the id table, and the private one
 * casts each slot into its field. It then clears the root's layout tag, stores the binding on the
 * root and calls invalidateAll, which sets the flag and schedules a rebind. executeBindings only
 * clears the flag again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the create_answer layout for the answer row of a comment: its collapsed header and the
 * expanded view with the text field, the characters-left message, the FAQ text and the submit
 * button. No variables are bound, so its only state is whether a rebind is pending.
 */
public class AnswerCreateBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number must equal the index the private constructor casts for that view; slot
        // 0 is kept for the root, which is found by its layout tag rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_answer_header, 1);
        sViewsWithIds.put(R.id.create_answer_cancel, 2);
        sViewsWithIds.put(R.id.create_answer_title, 3);
        sViewsWithIds.put(R.id.create_answer_expanded_view, 4);
        sViewsWithIds.put(R.id.create_answer_user_name, 5);
        sViewsWithIds.put(R.id.create_answer_text, 6);
        sViewsWithIds.put(R.id.create_answer_chars_left, 7);
        sViewsWithIds.put(R.id.create_answer_faq, 8);
        sViewsWithIds.put(R.id.create_answer_submit, 9);
    }

    public final TextView createAnswerHeader;
    public final MaterialButton createAnswerCancel;
    public final TextView createAnswerTitle;
    public final LinearLayout createAnswerExpandedView;
    public final TextView createAnswerUserName;
    public final EditText createAnswerText;
    public final TextView createAnswerCharsLeft;
    public final TextView createAnswerFaq;
    public final MaterialButton createAnswerSubmit;

    /**
     * All bits set, so hasPendingBindings reports pending work until the first executeBindings
     * runs.
     */
    public long mDirtyFlags = -1;

    public AnswerCreateBinding(DataBindingComponent bindingComponent, View root) {
        // Size 10 is the root plus the nine mapped ids; a new id needs both a new slot and a
        // larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AnswerCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.createAnswerHeader = (TextView) bindings[1];
        this.createAnswerCancel = (MaterialButton) bindings[2];
        this.createAnswerTitle = (TextView) bindings[3];
        this.createAnswerExpandedView = (LinearLayout) bindings[4];
        this.createAnswerUserName = (TextView) bindings[5];
        this.createAnswerText = (EditText) bindings[6];
        this.createAnswerCharsLeft = (TextView) bindings[7];
        this.createAnswerFaq = (TextView) bindings[8];
        this.createAnswerSubmit = (MaterialButton) bindings[9];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding on the root lets it be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    public static AnswerCreateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The view is inflated against the parent without attaching, so it gets the parent's
        // layout params, and is added by hand only when attachToRoot is true.
        View view = inflater.inflate(R.layout.create_answer, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new AnswerCreateBinding(null, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because bit 0 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
