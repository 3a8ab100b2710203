/*
 * Abstract binding for the author_head_line layout that keeps the author image, name, role, bio
 * and social grid as final fields set by a subclass constructor. The static inflate method builds
 * the view tree and returns that layout's binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AuthorHeadLineBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final ShapeableImageView authorImage;
    public final TextView bioText;
    public final TextView nameText;
    public final TextView roleText;
    public final GridLayout socialGrid;

    /**
     * Bio text comes first, ahead of the image, and callers must keep this positional order.
     */
    public AuthorHeadLineBinding(Object _bindingComponent, View _root, TextView bioText, ShapeableImageView authorImage, TextView nameText, TextView roleText, GridLayout socialGrid) {
        super(_bindingComponent, _root, 0);
        this.bioText = bioText;
        this.authorImage = authorImage;
        this.nameText = nameText;
        this.roleText = roleText;
        this.socialGrid = socialGrid;
    }

    /**
     * Inflates author_head_line into the parent (or only against it) and returns its binding.
     */
    public static AuthorHeadLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent. The generic result is cast to AuthorHeadLineBinding, so
        // a layout binding of any other type throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.author_head_line, root, attachToRoot, null);
    }
}
