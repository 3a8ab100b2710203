/*
 * Abstract binding for sport_scoreboard_tennis_player that exposes its root LinearLayout and a
 * player TextView. inflate builds the layout and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ScoreboardPlayerBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final LinearLayout rootLayout;
    public final TextView playerText;

    /**
     * Unlike the other bindings here, the root view is the first parameter and the binding
     * component is the last. Both are forwarded to super in its usual order.
     */
    public ScoreboardPlayerBinding(View _root, LinearLayout rootLayout, TextView playerText, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.playerText = playerText;
    }

    /**
     * Inflates sport_scoreboard_tennis_player into the parent (or only against it) and returns its binding.
     */
    public static ScoreboardPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_scoreboard_tennis_player, root, attachToRoot, null);
    }
}
