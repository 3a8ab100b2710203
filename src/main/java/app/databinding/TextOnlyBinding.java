package app.databinding;

import android.view.View;
import android.widget.TextView;

import e1.e_2;

/**
 * Holds one text view passed in by a subclass.
 */
public abstract class TextOnlyBinding extends e_2 {

    public static final int layoutId = 0;

    // View Targets
    public final android.widget.TextView textView;

    

    /**
     * The parameter name differs from the field, but this is the same text view.
     */
    public TextOnlyBinding(Object bindingComponent, View root, TextView tvAppDescription) {
        super(bindingComponent, root, layoutId);

        this.textView = tvAppDescription;
    }
}
