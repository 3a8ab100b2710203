package app.databinding2;

import android.view.View;
import android.widget.TextView;

/**
 * Base for the replies row that holds two text views.
 */
public abstract class CommentReplyBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS = 0;

    public final TextView firstText;
    public final TextView secondText;

    public CommentReplyBindingBase(Object bindingComponent, View root, TextView firstText, TextView secondText) {
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
