package app.databinding2;

import android.view.View;
import android.widget.TextView;

/**
 * Base for a tracking debug row with three text views and no bound inputs.
 */
public abstract class DalviRixRowBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS = 0;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * The three texts are passed in order, first to third.
     */
    public DalviRixRowBindingBase(Object bindingComponent, View root, TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
