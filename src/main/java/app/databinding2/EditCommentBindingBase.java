/*
 * Holds the five views of a comment-editing layout for callers. The constructor stores them, and
 * nothing is bound from data here.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public abstract class EditCommentBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS = 0;

    public final EditText editText;
    public final MaterialButton submitButton;
    public final TextView counterText;
    public final MaterialButton cancelButton;
    public final View divider;

    /**
     * The parameter order differs from the field order: the cancel button comes before the counter
     * and the submit button, so callers must pass the views in this order.
     */
    public EditCommentBindingBase(Object bindingComponent, View root, EditText editText, MaterialButton cancelButton, TextView counterText, MaterialButton submitButton, View divider) {
        super(bindingComponent, root, 0);
        this.editText = editText;
        this.submitButton = submitButton;
        this.counterText = counterText;
        this.cancelButton = cancelButton;
        this.divider = divider;
    }
}
