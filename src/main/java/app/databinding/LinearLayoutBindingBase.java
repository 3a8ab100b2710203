/*
 * Abstract holder for one root LinearLayout kept in a final field. The zero passed up tells the
 * data-binding base there are no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final LinearLayout rootLayout;

    public LinearLayoutBindingBase(Object bindingComponent, View rootView, LinearLayout rootLayout) {
        super(bindingComponent, rootView, defaultFlags);
        this.rootLayout = rootLayout;
    }
}
