package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with a content container, a toolbar and a title text.
 */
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
}
