/*
 * Abstract base binding that exposes a single ImageView; subclasses map the view and pass it in,
 * and inflate returns whatever binding the mapper creates for the ad_brand_studio layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.ImageView;

public abstract class ImageViewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Passed to ViewDataBinding as its count of observed local fields, here zero.
     */
    public static final int DEFAULT_FLAGS = 0;

    public ImageViewBinding(final Object bindingComponent, final View root, final ImageView imageViewArg) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.imageView = imageViewArg;
    }

    public final ImageView imageView;

    /**
     * Inflates the ad_brand_studio layout; the data-binding mapper makes the binding of its root.
     */
    public static ImageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.ad_brand_studio, root, attachToRoot, null);
    }
}
