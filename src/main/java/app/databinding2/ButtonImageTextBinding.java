package app.databinding2;

import android.view.View;

/**
 * Multi-root binding whose four roots are all tagged views.
 */
public final class ButtonImageTextBinding extends ButtonImageTextBaseBinding {
    public long dirtyFlags = -1L;

    public ButtonImageTextBinding(e1.c_2 bindingComponent, View[] roots) {
        // Four slots with no id table, so each view must carry a binding tag.
        this(bindingComponent, roots, e1.e_2.j(bindingComponent, roots, 4, null, null));
    }

    private ButtonImageTextBinding(e1.c_2 bindingComponent, View[] roots,
                                   Object[] bindings) {
        // The icon is slot 0, title 1, subtitle 2 and action 3, reordered for the alphabetical
        // superclass parameters.
        super(bindingComponent, roots[0]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );

        this.buttonImageTextAction.setTag(null);
        this.buttonImageTextIconImage.setTag(null);
        this.buttonImageTextSubtitle.setTag(null);
        this.buttonImageTextTitle.setTag(null);

        // Ties this binding to every root view.
        m(roots);
        // invalidate all
        g();
    }

    @Override
    public final void g() {
        synchronized (this) {
                // 0x1 means invalidate all.
                dirtyFlags = 0x1L;
        }
        k();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
