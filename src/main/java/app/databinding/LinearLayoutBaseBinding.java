package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * This is a base for a layout whose only bound view is one LinearLayout.
 */
public abstract class LinearLayoutBaseBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final LinearLayout linearLayout;

    public LinearLayoutBaseBinding(Object obj, View root, LinearLayout linearLayout) {
        super(obj, root, 0);
        this.linearLayout = linearLayout;
    }
}
