/*
 * Stores direct references to the views of a layout with title, subtitle and caption texts, a
 * divider, an action button and two ConstraintLayouts, so callers reach them without findViewById;
 * a concrete subclass passes the views in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final TextView captionText;
    public final ConstraintLayout contentContainer;
    public final View divider;
    public final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Arguments come in this order, not the field order; a subclass passing views by slot must
     * match it, or views of the same type, such as the three TextViews, swap fields without any
     * cast error.
     */
    public ActionBinding(Object _bindingComponent, View _root, TextView titleText, ConstraintLayout root, ConstraintLayout contentContainer, View divider, MaterialButton actionButton, TextView subtitleText, TextView captionText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.root = root;
        this.contentContainer = contentContainer;
        this.divider = divider;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }
}
