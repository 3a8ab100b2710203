/*
 * Abstract binding that keeps a ConstraintLayout root and four views supplied by a subclass: two
 * TextViews and two ImageViews. It passes layout id 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TeaserSubtitleBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    // View Targets
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView titleView;    public final android.widget.TextView subtitleView;    public final android.widget.ImageView imageView;    public final android.widget.ImageView iconView;

    

    /**
     * title and subtitle share the TextView type, and image and icon share ImageView. Swapped
     * arguments therefore compile but land in the wrong fields, since each is stored in parameter
     * order.
     */
    public TeaserSubtitleBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView title, TextView subtitle, ImageView image, ImageView icon) {
        super(bindingComponent, root, layoutId);

        this.rootLayout = rootLayout;
        this.titleView  = title;
        this.subtitleView = subtitle;
        this.imageView = image;
        this.iconView = icon;
    }
}
