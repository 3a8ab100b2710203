/*
 * Holds typed references to the nine TextViews of one answer row: the super-user label, taken from
 * the layout-tagged view, then the author name, date, body and five reaction counts, found by id.
 * The public constructor has mapBindings walk the view tree into a nine-slot array using the id
 * table. The private constructor copies that array into the final fields, tags the roots and
 * schedules a first rebind. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance's own lock.
 */
package app.commenting.view;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

/**
 * Binds the commenting_answer_view layout: slot 0 is the view tagged "layout/commenting_answer_view_0", the views with
 * ids follow in the order of the id table. No variables are bound, so its only state is whether
 * a rebind is pending.
 */
public class CommentingAnswerViewBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot index; the indexes 1 to 8 here must match the slots the
     * private constructor reads into each field.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answer_author_name_text, 1);
        sViewsWithIds.put(R.id.answer_creation_date_text, 2);
        sViewsWithIds.put(R.id.answer_body_text, 3);
        sViewsWithIds.put(R.id.answer_reaction_like_text, 4);
        sViewsWithIds.put(R.id.answer_reaction_dislike_text, 5);
        sViewsWithIds.put(R.id.answer_reaction_one_text, 6);
        sViewsWithIds.put(R.id.answer_reaction_two_text, 7);
        sViewsWithIds.put(R.id.answer_reaction_three_text, 8);
    }

    public final TextView answerSuperUserLabelText;
    public final TextView answerAuthorNameText;
    public final TextView answerCreationDateText;
    public final TextView answerBodyText;
    public final TextView answerReactionLikeText;
    public final TextView answerReactionDislikeText;
    public final TextView answerReactionOneText;
    public final TextView answerReactionTwoText;
    public final TextView answerReactionThreeText;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public CommentingAnswerViewBinding(DataBindingComponent bindingComponent, View[] roots) {
        // 9 is the slot count, slot 0 plus the eight ids of the table; an index above 8 in the
        // table would fall outside the array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, null, sViewsWithIds));
    }

    private CommentingAnswerViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes this binding's root view, and 0 observable local fields are tracked
        // because the layout binds no variables.
        super(bindingComponent, roots[0], 0);
        // Each cast throws ClassCastException if the layout puts a different view type at that
        // slot.
        this.answerSuperUserLabelText = (TextView) bindings[0];
        this.answerAuthorNameText = (TextView) bindings[1];
        this.answerCreationDateText = (TextView) bindings[2];
        this.answerBodyText = (TextView) bindings[3];
        this.answerReactionLikeText = (TextView) bindings[4];
        this.answerReactionDislikeText = (TextView) bindings[5];
        this.answerReactionOneText = (TextView) bindings[6];
        this.answerReactionTwoText = (TextView) bindings[7];
        this.answerReactionThreeText = (TextView) bindings[8];
        ((TextView) bindings[0]).setTag(null);
        // The slot-0 layout tag, cleared just above, was only needed by mapBindings; setRootTag
        // then tags the root views with this binding.
        setRootTag(roots);
        // Queues the first rebind, which here only clears the flags.
        invalidateAll();
    }


    /**
     * Inflates commenting_answer_view into the parent (or only against it) and returns its binding.
     */
    public static CommentingAnswerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this class by generic inference, so the layout id must be the one
        // this binding belongs to.
        return ViewDataBinding.inflateInternal(inflater, R.layout.commenting_answer_view, root, attachToRoot, null);
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: with no variables, any non-zero value only means that a rebind is
            // pending.
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so scheduling the rebind never holds this binding's
        // monitor.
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
            // Nothing is bound, so clearing the flags is the whole rebind; hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
