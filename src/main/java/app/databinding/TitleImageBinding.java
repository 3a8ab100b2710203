/*
 * Abstract binding holding an ImageView and a TextView from a subclass. Unlike the other bindings
 * here, it takes the root first and the binding component last, then forwards them with layout id
 * 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleImageBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    // View Targets
    public final ImageView imageView;
    public final TextView titleView;

    public TitleImageBinding(View root, ImageView image, TextView title, Object bindingComponent) {
        super(bindingComponent, root, layoutId);

        this.imageView  = image;
        this.titleView = title;
    }
}
