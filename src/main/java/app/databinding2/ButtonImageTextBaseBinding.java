/*
 * Base binding that exposes an action button, an icon image, a title and a subtitle as final
 * fields. They are set once by the subclass constructor in its own parameter order. A static
 * inflate returns the binding the library maps the layout to, typed as this base class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonImageTextBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final MaterialButton buttonImageTextAction;
    @NonNull
    public final ImageView buttonImageTextIconImage;
    @NonNull
    public final TextView buttonImageTextSubtitle;
    @NonNull
    public final TextView buttonImageTextTitle;

    public ButtonImageTextBaseBinding(Object _bindingComponent, View _root,
        MaterialButton buttonImageTextAction, ImageView buttonImageTextIconImage,
        TextView buttonImageTextSubtitle, TextView buttonImageTextTitle) {
        // Zero observed local fields, so the constructor does nothing but store the four views.
        super(_bindingComponent, _root, 0);
        this.buttonImageTextAction = buttonImageTextAction;
        this.buttonImageTextIconImage = buttonImageTextIconImage;
        this.buttonImageTextSubtitle = buttonImageTextSubtitle;
        this.buttonImageTextTitle = buttonImageTextTitle;
    }

    /**
     * Inflates error_screen into the parent (or only against it) and returns its binding.
     */
    public static ButtonImageTextBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result of inflateInternal is cast to this type. If the layout maps to a
        // binding outside this hierarchy, that cast throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.error_screen, root, attachToRoot, null);
    }
}
