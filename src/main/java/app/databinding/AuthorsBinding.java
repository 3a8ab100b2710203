/*
 * Keeps typed references to an authors block: name and role texts, a brand image, two
 * LinearLayouts for images and info, and the root ConstraintLayout. The static inflate builds the
 * view tree from a layout resource through the data-binding runtime, whose mapper picks the
 * concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AuthorsBinding extends ViewDataBinding {
    public final TextView authorRoleText;
    public final LinearLayout authorsImagesContainer;
    public final LinearLayout authorsInfoContainer;
    public final TextView authorsNamesText;
    public final ImageView brandImage;
    public final ConstraintLayout root;

    public AuthorsBinding(Object _bindingComponent, View _root, TextView authorRoleText, ImageView brandImage, ConstraintLayout root, LinearLayout authorsImagesContainer, LinearLayout authorsInfoContainer, TextView authorsNamesText) {
        super(_bindingComponent, _root, 0);
        this.authorRoleText = authorRoleText;
        this.brandImage = brandImage;
        this.root = root;
        this.authorsImagesContainer = authorsImagesContainer;
        this.authorsInfoContainer = authorsInfoContainer;
        this.authorsNamesText = authorsNamesText;
    }

    /**
     * Inflates authors into the parent (or only against it) and returns its binding.
     */
    public static AuthorsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal is generic, so its result is cast to AuthorsBinding here; the binding
        // the mapper makes for this layout must extend this class or the call fails with
        // ClassCastException. No binding component is passed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.authors, root, attachToRoot, null);
    }
}
