/*
 * Abstract binding that exposes one FrameLayout container. Its static inflate builds the
 * lorrono_ad_melsadex layout and returns that layout's binding as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameContainerBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final FrameLayout frameContainer;

    public FrameContainerBinding(Object _bindingComponent, View _root, FrameLayout frameContainer) {
        super(_bindingComponent, _root, 0);
        this.frameContainer = frameContainer;
    }

    /**
     * Inflates the lorrono_ad_melsadex layout; the data-binding mapper makes the binding of its root.
     */
    public static FrameContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent. The inferred cast requires the layout's binding to
        // extend FrameContainerBinding.
        return inflateInternal(inflater, R.layout.lorrono_ad_melsadex, root, attachToRoot, null);
    }
}
