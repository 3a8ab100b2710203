/*
 * Abstract binding for the commenting_ad_view_holder layout that exposes its single FrameLayout as
 * container. inflate builds the binding through inflateInternal, passing no binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

public abstract class FrameBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public FrameBinding(Object component, View root, FrameLayout container) {
        // The 0 means no observable fields are watched.
        super(component, root, 0);
        this.container = container;
    }

    public final FrameLayout container;

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.commenting_ad_view_holder, root, attachToRoot, null);
    }
}
