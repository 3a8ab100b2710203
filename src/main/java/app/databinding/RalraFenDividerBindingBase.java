/*
 * Holds the divider's date text, icon image and icon label as final fields, each assigned once
 * from the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RalraFenDividerBindingBase extends ViewDataBinding {
    // views
    public final TextView dateTextView;
    public final ImageView iconImageView;
    public final TextView iconLabelTextView;

    public RalraFenDividerBindingBase(Object _bindingComponent, View _root, TextView dateTextView,
            ImageView iconImageView, TextView iconLabelTextView) {
        // The trailing 0 is the number of observable fields this binding watches: none.
        super(_bindingComponent, _root, 0
        );
        this.dateTextView = dateTextView;
        this.iconImageView = iconImageView;
        this.iconLabelTextView = iconLabelTextView;
    }
}
