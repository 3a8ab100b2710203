package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Card video element thumbnail binding base class.
 */
public abstract class ThumbnailBindingBase extends ViewDataBinding {

    /**
     * Thumbnail image.
     */
    public final ImageView thumbnailImage;

    /**
     * Caption label.
     */
    public final TextView captionLabel;

    /**
     * Constructor.
     *
     * @param bindingComponent Binding component.
     * @param root The root view.
     * @param thumbnailImage The thumbnail image view.
     * @param captionLabel The caption label view.
     */
    public ThumbnailBindingBase(View root, ImageView thumbnailImage, TextView captionLabel, Object bindingComponent) {
        // The argument order here differs from the other bases: the root comes first and the
        // binding component last.
        super(bindingComponent, root, 0);

        // Both views are stored as passed and are final, so null stays null.
        this.thumbnailImage = thumbnailImage;
        this.captionLabel = captionLabel;
    }

    /**
     * Version.
     */
    public static final int VERSION = 0;
}
