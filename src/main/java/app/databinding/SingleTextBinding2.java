package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds a single title text, set once.
 */
public abstract class SingleTextBinding2 extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final TextView titleText;

    public SingleTextBinding2(Object _bindingComponent, View _root, TextView titleText) {
        // The 0 matches the value every other binding here passes.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
    }
}
