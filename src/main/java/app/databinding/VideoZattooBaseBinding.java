/*
 * Describes a video teaser layout: a ConstraintLayout container with a main image, a play image
 * and a bottom logo. The subclass sets the four views once, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class VideoZattooBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView bottomLogo;
    public final ConstraintLayout container;
    public final ImageView image;
    public final ImageView playImage;

    public VideoZattooBaseBinding(Object bindingComponent, View root, ImageView bottomLogo, ConstraintLayout container, ImageView image, ImageView playImage) {
        super(bindingComponent, root, 0);
        this.bottomLogo = bottomLogo;
        this.container = container;
        this.image = image;
        this.playImage = playImage;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }
}
