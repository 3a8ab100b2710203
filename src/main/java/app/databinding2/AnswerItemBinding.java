/*
 * Binds the answer item layout. The constructor collects its views into a sixteen-slot array and
 * casts twelve of them into the superclass's fields. It then tags the root with this binding and
 * schedules a first pass. No view property is set from data here: the dirty-flag methods only
 * track whether a pass is due, so executeBindings just clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

public final class AnswerItemBinding extends SubscriptionPeriodBinding {

    /**
     * Maps each layout view id to its slot in the array built by mapBindings. Slot 0 is not keyed
     * by id. The ids for slots 1, 2 and 15 are mapped but never passed to the superclass.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.answer_arrow_image, 1);
        viewIdMap.put(R.id.answer_container_constraint_layout, 2);
        viewIdMap.put(R.id.answer_super_user_label_text, 3);
        viewIdMap.put(R.id.answer_user_name_text, 4);
        viewIdMap.put(R.id.answer_date_created_text, 5);
        viewIdMap.put(R.id.answer_body_text, 6);
        viewIdMap.put(R.id.answer_reaction_like_text, 7);
        viewIdMap.put(R.id.answer_reaction_dislike_text, 8);
        viewIdMap.put(R.id.answer_reaction_one_text, 9);
        viewIdMap.put(R.id.answer_reaction_two_text, 10);
        viewIdMap.put(R.id.answer_reaction_three_text, 11);
        viewIdMap.put(R.id.answer_report_button, 12);
        viewIdMap.put(R.id.answer_reply_button, 13);
        viewIdMap.put(R.id.answer_delete_button, 14);
        viewIdMap.put(R.id.guideline_end, 15);
    }

    // bit 0: rebind everything
    public long mDirtyFlags = -1L;

    public AnswerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the slot count: one past the highest id slot, which is 15.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }

    private AnswerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[6], (TextView) bindings[5], (MaterialButton) bindings[14],
                (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[11],
                (TextView) bindings[10], (MaterialButton) bindings[13], (MaterialButton) bindings[12],
                (TextView) bindings[3], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets a later lookup on this view return this binding instead of
        // building a second one.
        root.setTag(R.id.dataBinding, this);
        // Runs last so the first rebind is scheduled only after every view has been handed to the
        // superclass.
        invalidateAll();
    }

    // nothing is bound, only the dirty flags are cleared
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // true while bindings are pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
