package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Base for bindings exposing a single ImageView. Flags start at zero.
 */
public abstract class ImageViewBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public ImageViewBinding(final Object bindingComponent, final View root, final ImageView imageViewArg) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.imageView = imageViewArg;
    }

    public final ImageView imageView;
}
