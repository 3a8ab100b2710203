/*
 * Base binding for three image views, stored once as final fields from the subclass constructor;
 * it tracks no observed fields and binds no data.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public abstract class ThreeImageBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;

    public ThreeImageBaseBinding(Object _bindingComponent, View _root, ImageView firstImage,
        ImageView secondImage, ImageView thirdImage) {
        super(_bindingComponent, _root, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }
}
