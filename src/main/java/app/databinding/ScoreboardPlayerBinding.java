package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The constructor takes the root view first and the binding component last, unlike the other
 * bindings here.
 */
public abstract class ScoreboardPlayerBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final LinearLayout rootLayout;
    public final TextView playerText;

    public ScoreboardPlayerBinding(View _root, LinearLayout rootLayout, TextView playerText, Object _bindingComponent) {
        // The arguments are put back into the usual superclass order here.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.playerText = playerText;
    }
}
