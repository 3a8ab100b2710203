/*
 * Declares the views and the single variable of the comment item layout, so callers can work with
 * the binding without the concrete class. The constructor only stores the passed views, which the
 * concrete binding picks out of its mapped slot array. setCommentState is left to the subclass,
 * which also owns the dirty flags and the rebind requests. inflate builds the layout and returns
 * its binding through the data binding library.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.commenting2.CommentView;

public abstract class CommentItemBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS = 0;

    /**
     * Assigning this field directly marks nothing dirty and schedules no rebind; setCommentState
     * does both.
     */
    public CommentView.AnswersVisibilityLayout commentState;
    public final TextView authorNameText;
    public final TextView bodyText;
    public final TextView dateCreatedText;
    public final MaterialButton deleteButton;
    public final LinearLayout rootLayout;
    /**
     * The concrete binding shows or hides this button from the comment state's
     * isLoadMoreButtonVisible, not from any reaction data.
     */
    public final MaterialButton upvoteButton;
    public final TextView reactionDislikeText;
    public final TextView reactionLikeText;
    public final TextView reactionOneText;
    public final TextView reactionThreeText;
    public final TextView reactionTwoText;
    public final LinearLayout repliesContainer;
    public final MaterialButton replyButton;
    public final MaterialButton reportButton;
    public final View separatorView;
    public final TextView superUserLabelText;

    public CommentItemBindingBase(Object bindingComponent, View root, TextView authorNameText, TextView bodyText, TextView dateCreatedText, MaterialButton deleteButton, LinearLayout rootLayout, MaterialButton upvoteButton, TextView reactionDislikeText, TextView reactionLikeText, TextView reactionOneText, TextView reactionThreeText, TextView reactionTwoText, LinearLayout repliesContainer, MaterialButton replyButton, MaterialButton reportButton, View separatorView, TextView superUserLabelText) {
        // The 0 is the count of observable local fields, so the base class watches nothing and
        // changes arrive through the setter.
        super(bindingComponent, root, 0);
        this.authorNameText = authorNameText;
        this.bodyText = bodyText;
        this.dateCreatedText = dateCreatedText;
        this.deleteButton = deleteButton;
        this.rootLayout = rootLayout;
        this.upvoteButton = upvoteButton;
        this.reactionDislikeText = reactionDislikeText;
        this.reactionLikeText = reactionLikeText;
        this.reactionOneText = reactionOneText;
        this.reactionThreeText = reactionThreeText;
        this.reactionTwoText = reactionTwoText;
        this.repliesContainer = repliesContainer;
        this.replyButton = replyButton;
        this.reportButton = reportButton;
        this.separatorView = separatorView;
        this.superUserLabelText = superUserLabelText;
    }
    /**
     * The concrete binding stores the state, sets its dirty bit and requests a rebind, so the
     * visibilities follow the new value on the next pass.
     */
    public abstract void setCommentState(CommentView.AnswersVisibilityLayout commentState);

    /**
     * Inflates commenting_comment_item into the parent (or only against it) and returns its binding.
     */
    public static CommentItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout parameters, and the caller adds
        // the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.commenting_comment_item, root, attachToRoot, null);
    }
}
