/*
 * Binds the comment item layout and drives two visibilities from a
 * CommentView.AnswersVisibilityLayout. The button in slot 2, stored as upvoteButton, follows
 * isLoadMoreButtonVisible, and the loading indicator follows isLoadingVisible. setCommentState
 * stores the state, sets bit 0 and requests a rebind, while invalidateAll sets bit 1.
 * executeBindings takes and clears the flags under the instance lock and, when either bit is set,
 * reads the state and updates both views. The views themselves are touched outside the lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

import app.commenting2.CommentView;
import app.ui.util.ViewUtilsKt;

public final class CommentItemBinding extends CommentItemBindingBase {

    /**
     * Id-to-slot table for mapBindings covering slots 3 to 19. Slots 0 to 2 (the root layout, the
     * loading indicator and the button) are not keyed by id here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.comment_container_constraint_layout, 3);
        viewIdMap.put(R.id.comment_super_user_label_text, 4);
        viewIdMap.put(R.id.comment_author_name_text, 5);
        viewIdMap.put(R.id.comment_date_created_text, 6);
        viewIdMap.put(R.id.comment_body_text, 7);
        viewIdMap.put(R.id.comment_reaction_like_text, 8);
        viewIdMap.put(R.id.comment_reaction_dislike_text, 9);
        viewIdMap.put(R.id.comment_reaction_one_text, 10);
        viewIdMap.put(R.id.comment_reaction_two_text, 11);
        viewIdMap.put(R.id.comment_reaction_three_text, 12);
        viewIdMap.put(R.id.comment_report_button, 13);
        viewIdMap.put(R.id.comment_reply_button, 14);
        viewIdMap.put(R.id.comment_delete_button, 15);
        viewIdMap.put(R.id.guideline_start, 16);
        viewIdMap.put(R.id.guideline_end, 17);
        viewIdMap.put(R.id.comment_separator_view, 18);
        viewIdMap.put(R.id.comment_replies_container_linear_layout, 19);
    }

    // views
    public final LoadingIndicatorView mboundView1;

    // bit 0: commentState, bit 1: rebind everything
    public long mDirtyFlags = -1L;

    public CommentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 slots, since the id slots run up to 19.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 20, null, viewIdMap));
    }

    private CommentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6],
                (MaterialButton) bindings[15], (LinearLayout) bindings[0], (MaterialButton) bindings[2],
                (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12],
                (TextView) bindings[11], (LinearLayout) bindings[19], (MaterialButton) bindings[14],
                (MaterialButton) bindings[13], (View) bindings[18], (TextView) bindings[4]);
        this.rootLayout.setTag(null);
        this.upvoteButton.setTag(null);
        this.mboundView1 = ((LoadingIndicatorView) bindings[1]);
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // applies the pending visibility changes
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass uses a single state even if setCommentState
        // runs meanwhile.
        CommentView.AnswersVisibilityLayout viewModelCommentState = commentState;
        boolean viewModelCommentStateLoadMoreButtonVisible;
        boolean viewModelCommentStateLoadingVisible;
        // Mask 0x3 is bit 0 (state changed) or bit 1 (full rebind). A null state leaves both
        // booleans false. For example, setCommentState(null) gives flags 0x1, and 0x1 & 0x3 is
        // nonzero, so false is passed for both views.
        if ((dirtyFlags & 0x3L) != 0 && viewModelCommentState != null) {
            viewModelCommentStateLoadMoreButtonVisible = viewModelCommentState.isLoadMoreButtonVisible();
            viewModelCommentStateLoadingVisible = viewModelCommentState.isLoadingVisible();
        } else {
            viewModelCommentStateLoadMoreButtonVisible = false;
            viewModelCommentStateLoadingVisible = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtilsKt.setViewVisibility(this.upvoteButton, viewModelCommentStateLoadMoreButtonVisible, null);
            ViewUtilsKt.setViewVisibility(this.mboundView1, viewModelCommentStateLoadingVisible, null);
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
            // Bit 1 alone is enough: executeBindings tests the 0x3 mask, so a full rebind updates
            // both views without bit 0 being set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The field is written before the flag, so the pass requested below sees the new state.
     * notifyChange tells observers of this binding that its properties changed.
     */
    @Override
    public final void setCommentState(CommentView.AnswersVisibilityLayout CommentState) {
        this.commentState = CommentState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
}
