/*
 * Base binding for the article toolbar: the layout, back image, comments text, divider, share
 * image and the image held in toolbarPelneToImage. All are final and passed in by the subclass. It
 * declares no variables, so it only gives typed access to the views and nothing is bound through
 * it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ToolbarBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ConstraintLayout toolbarLayout;
    @NonNull
    public final ImageView toolbarBackImage;
    @NonNull
    public final TextView toolbarCommentsText;
    @NonNull
    public final View toolbarDivider;
    @NonNull
    public final ImageView toolbarPelneToImage;
    @NonNull
    public final ImageView toolbarShareImage;

    /**
     * The three ImageView parameters share one type, so passing them in the wrong order still
     * compiles; the subclass's argument order decides which field gets which view.
     */
    public ToolbarBaseBinding(Object _bindingComponent, View _root, ConstraintLayout toolbarLayout,
        ImageView toolbarBackImage, TextView toolbarCommentsText, View toolbarDivider,
        ImageView toolbarPelneToImage, ImageView toolbarShareImage) {
        super(_bindingComponent, _root, 0);
        this.toolbarLayout = toolbarLayout;
        this.toolbarBackImage = toolbarBackImage;
        this.toolbarCommentsText = toolbarCommentsText;
        this.toolbarDivider = toolbarDivider;
        this.toolbarPelneToImage = toolbarPelneToImage;
        this.toolbarShareImage = toolbarShareImage;
    }
}
