/*
 * Abstract binding for the tracking_debug_view_details layout with a content LinearLayout, a
 * MaterialToolbar and a title TextView. inflate delegates to inflateInternal, which inflates the
 * layout and returns its binding. The constructor just stores the three views and registers no
 * observable fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTitleBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public ToolbarTitleBinding(Object component, View root, LinearLayout contentLayout, MaterialToolbar toolbar, TextView titleText) {
        super(component, root, 0);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public final LinearLayout contentLayout;

    public final MaterialToolbar toolbar;

    public final TextView titleText;

    /**
     * Inflates tracking_debug_view_details into the parent (or only against it) and returns its binding.
     */
    public static ToolbarTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.tracking_debug_view_details, root, attachToRoot, null);
    }
}
