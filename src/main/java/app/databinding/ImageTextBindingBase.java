/*
 * Abstract holder for an image, a title, a constraint container and a subtitle, kept in final
 * fields in constructor order. A static inflate for text_box_image returns the mapper's binding
 * for that layout typed as this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final ImageView imageView;
    public final TextView titleText;
    public final ConstraintLayout containerLayout;
    public final TextView subtitleText;

    public ImageTextBindingBase(Object bindingComponent, View rootView, ImageView imageView, TextView titleText,
            ConstraintLayout containerLayout, TextView subtitleText) {
        super(bindingComponent, rootView, defaultFlags);
        this.imageView = imageView;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.subtitleText = subtitleText;
    }

    /**
     * Inflates text_box_image into the parent (or only against it) and returns its binding.
     */
    public static ImageTextBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast to this base follows from the generic return type of inflateInternal. If the
        // mapper yields a binding of another class for this layout, the return throws a
        // ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.text_box_image, root, attachToRoot, null);
    }
}
