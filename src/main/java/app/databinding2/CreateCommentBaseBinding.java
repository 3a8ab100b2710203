/*
 * Base binding for the comment-writing form. It holds the header, user name, text input,
 * characters-left and FAQ texts, the cancel and submit buttons, a divider and the expanded
 * container. All nine are final and supplied by the subclass constructor, which decides which
 * mapped slot feeds each parameter. No variables and no inflate method are declared here.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public abstract class CreateCommentBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final MaterialButton createCommentCancel;
    @NonNull
    public final TextView createCommentCharsLeft;
    @NonNull
    public final ConstraintLayout createCommentExpandedView;
    @NonNull
    public final TextView createCommentFaq;
    @NonNull
    public final TextView createCommentHeader;
    @NonNull
    public final MaterialButton createCommentSubmit;
    @NonNull
    public final EditText createCommentText;
    @NonNull
    public final TextView createCommentUserName;
    /**
     * Typed as a plain View, so only View methods are available on it through this field.
     */
    @NonNull
    public final View divider;

    public CreateCommentBaseBinding(Object _bindingComponent, View _root,
        MaterialButton createCommentCancel, TextView createCommentCharsLeft,
        ConstraintLayout createCommentExpandedView, TextView createCommentFaq,
        TextView createCommentHeader, MaterialButton createCommentSubmit, EditText createCommentText,
        TextView createCommentUserName, View divider) {
        // Zero observed local fields; the constructor only stores the views it is given.
        super(_bindingComponent, _root, 0);
        this.createCommentCancel = createCommentCancel;
        this.createCommentCharsLeft = createCommentCharsLeft;
        this.createCommentExpandedView = createCommentExpandedView;
        this.createCommentFaq = createCommentFaq;
        this.createCommentHeader = createCommentHeader;
        this.createCommentSubmit = createCommentSubmit;
        this.createCommentText = createCommentText;
        this.createCommentUserName = createCommentUserName;
        this.divider = divider;
    }
}
