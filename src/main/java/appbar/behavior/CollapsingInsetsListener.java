/*
 * Stores incoming window insets in the collapsing layout's A field when it fits system windows, or
 * null otherwise, and requests layout only when that value changes.
 */
package appbar.behavior;

import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Objects;
import java.util.WeakHashMap;

import app.util3.UiConfigParser;
import app.util3.ViewInsets;
import app.util3.ViewPropertyAnimation;
import app.util3.ViewSupport;

public final class CollapsingInsetsListener implements UiConfigParser {
    public final CollapsingToolbarLayout layout;

    public CollapsingInsetsListener(CollapsingToolbarLayout layout) {
        this.layout = layout;
    }

    @Override // app.util3.UiConfigParser
    public final ViewInsets onApplyInsets(View view, ViewInsets insets) {
        CollapsingToolbarLayout layout = this.layout;
        WeakHashMap<View, ViewPropertyAnimation> animators = ViewSupport.animators;
        ViewInsets appliedInsets = layout.getFitsSystemWindows() ? insets : null;
        if (!Objects.equals(layout.A, appliedInsets)) {
            layout.A = appliedInsets;
            layout.requestLayout();
        }
        // Unlike the app bar listener, it returns consumed insets rather than the originals, and
        // does so even when nothing changed.
        return insets.impl.consumeInsets();
    }
}
