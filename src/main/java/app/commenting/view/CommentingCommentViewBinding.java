/*
 * Gives typed access to the nine TextViews of a comment row, in the same shape as the answer row:
 * the layout-tagged super-user label in slot 0 and eight id-mapped views for name, date, body and
 * five reactions. Construction runs mapBindings, copies the nine slots into final fields, clears
 * the slot-0 tag, tags the roots with the binding and queues a rebind. The binding has no
 * variables, so its three overrides only set, test and clear mDirtyFlags under the instance's
 * lock.
 */
package app.commenting.view;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

/**
 * Binds the commenting_comment_view layout: slot 0 is the view tagged "layout/commenting_comment_view_0", the views with
 * ids follow in the order of the id table. No variables are bound, so its only state is whether
 * a rebind is pending.
 */
public class CommentingCommentViewBinding extends ViewDataBinding {
    /**
     * The slot numbers 1 to 8 must line up with the bindings indexes read by the private
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_author_name_text, 1);
        sViewsWithIds.put(R.id.comment_creation_date_text, 2);
        sViewsWithIds.put(R.id.comment_body_text, 3);
        sViewsWithIds.put(R.id.comment_reaction_like_text, 4);
        sViewsWithIds.put(R.id.comment_reaction_dislike_text, 5);
        sViewsWithIds.put(R.id.comment_reaction_one_text, 6);
        sViewsWithIds.put(R.id.comment_reaction_two_text, 7);
        sViewsWithIds.put(R.id.comment_reaction_three_text, 8);
    }

    public final TextView commentSuperUserLabelText;
    public final TextView commentAuthorNameText;
    public final TextView commentCreationDateText;
    public final TextView commentBodyText;
    public final TextView commentReactionLikeText;
    public final TextView commentReactionDislikeText;
    public final TextView commentReactionOneText;
    public final TextView commentReactionTwoText;
    public final TextView commentReactionThreeText;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public CommentingCommentViewBinding(DataBindingComponent bindingComponent, View[] roots) {
        // The array size 9 covers slot 0 and the eight table entries.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, null, sViewsWithIds));
    }

    private CommentingCommentViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // 0 observable fields, as the layout binds no variables.
        super(bindingComponent, roots[0], 0);
        // A view of another type at a slot makes its cast throw ClassCastException.
        this.commentSuperUserLabelText = (TextView) bindings[0];
        this.commentAuthorNameText = (TextView) bindings[1];
        this.commentCreationDateText = (TextView) bindings[2];
        this.commentBodyText = (TextView) bindings[3];
        this.commentReactionLikeText = (TextView) bindings[4];
        this.commentReactionDislikeText = (TextView) bindings[5];
        this.commentReactionOneText = (TextView) bindings[6];
        this.commentReactionTwoText = (TextView) bindings[7];
        this.commentReactionThreeText = (TextView) bindings[8];
        ((TextView) bindings[0]).setTag(null);
        // Lets the binding be found from its root views again later.
        setRootTag(roots);
        // Sets the pending flag and schedules the rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, so a single bit suffices.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is taken under the same lock that executeBindings clears under.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all the rebind does here.
            mDirtyFlags = 0;
        }
    }
}
