package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a card's root, image, divider and caption. It observes no fields.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView caption;
    public final View divider;
    public final ImageView image;
    public final ConstraintLayout root;

    /**
     * root is the view handed to the base class. root2 is the constraint root stored in the field
     * named root, which hides ViewDataBinding's own root.
     */
    public CardBaseBinding(Object bindingComponent, View root, ConstraintLayout root2, ImageView image, View divider, TextView caption) {
        // No observable fields are tracked.
        super(bindingComponent, root, 0);
        this.root = root2;
        this.image = image;
        this.divider = divider;
        this.caption = caption;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }
}
