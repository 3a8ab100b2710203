/*
 * Abstract holder for eight scoreboard views, among them frames, a button with its container, an
 * image and a text. Each is kept in a final field assigned in parameter order, and zero goes to
 * the data-binding base because nothing is observed. The static inflate loads sport_scoreboard
 * through inflateInternal and returns the mapper's binding for it typed as this base, so callers
 * reach the views without naming the concrete class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class ScoreboardBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final FrameLayout bannerContainer;
    public final LinearLayout backgroundLayout;
    public final FrameLayout containerFrame;
    public final MaterialButton liveStreamButton;
    public final ConstraintLayout liveStreamButtonContainer;
    public final ImageView liveStreamLogo;
    public final TextView liveStreamText;
    public final FrameLayout videoContainer;

    /**
     * Parameters are positional and several share a type, three of them FrameLayouts. A swapped
     * argument still compiles and puts a view under the wrong field.
     */
    public ScoreboardBindingBase(Object bindingComponent, View rootView, FrameLayout bannerContainer,
            LinearLayout backgroundLayout, FrameLayout containerFrame, MaterialButton liveStreamButton,
            ConstraintLayout liveStreamButtonContainer, ImageView liveStreamLogo, TextView liveStreamText,
            FrameLayout videoContainer) {
        super(bindingComponent, rootView, defaultFlags);
        this.bannerContainer = bannerContainer;
        this.backgroundLayout = backgroundLayout;
        this.containerFrame = containerFrame;
        this.liveStreamButton = liveStreamButton;
        this.liveStreamButtonContainer = liveStreamButtonContainer;
        this.liveStreamLogo = liveStreamLogo;
        this.liveStreamText = liveStreamText;
        this.videoContainer = videoContainer;
    }

    /**
     * Inflates the sport_scoreboard layout; the data-binding mapper makes the binding of its root.
     */
    public static ScoreboardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.sport_scoreboard, root, attachToRoot, null);
    }
}
