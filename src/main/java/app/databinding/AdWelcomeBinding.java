/*
 * Abstract binding for the ad_welcome layout that exposes one FrameLayout, assigned by a subclass
 * constructor. inflate lets the data-binding library create the concrete binding for that layout
 * and returns it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AdWelcomeBinding extends ViewDataBinding {

    public static final int EMPTY_INDEX = 0;

    public final FrameLayout frameLayout;

    public AdWelcomeBinding(
            Object bindingComponent,
            View root,
            FrameLayout layout
    ) {
        // Zero local fields, because nothing in the layout is observed.
        super(bindingComponent, root, 0);
        this.frameLayout = layout;
    }

    /**
     * Inflates the ad_welcome layout; the data-binding mapper makes the binding of its root.
     */
    public static AdWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.ad_welcome, root, attachToRoot, null);
    }
}
