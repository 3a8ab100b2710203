package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * This base holds an image, a title, a container and a subtitle, and observes no fields.
 */
public abstract class ImageTextBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final ImageView imageView;
    public final TextView titleText;
    public final ConstraintLayout containerLayout;
    public final TextView subtitleText;

    /**
     * The container layout sits between the title and the subtitle in the argument order.
     */
    public ImageTextBindingBase(Object bindingComponent, View rootView, ImageView imageView, TextView titleText,
            ConstraintLayout containerLayout, TextView subtitleText) {
        super(bindingComponent, rootView, defaultFlags);
        this.imageView = imageView;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.subtitleText = subtitleText;
    }
}
