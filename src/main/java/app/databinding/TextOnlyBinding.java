/*
 * Abstract binding that stores one TextView handed in by a subclass. Its static inflate builds the
 * sport_scoreboard_soccer_goal layout through ViewDataBinding with no binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    // View Targets
    public final android.widget.TextView textView;

    

    /**
     * The tvAppDescription argument is kept as textView, and layout id 0 goes to the superclass.
     */
    public TextOnlyBinding(Object bindingComponent, View root, TextView tvAppDescription) {
        super(bindingComponent, root, layoutId);

        this.textView = tvAppDescription;
    }

    /**
     * Inflates sport_scoreboard_soccer_goal into the parent (or only against it) and returns its binding.
     */
    public static TextOnlyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_scoreboard_soccer_goal, root, attachToRoot, null);
    }
}
