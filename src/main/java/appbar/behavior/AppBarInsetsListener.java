/*
 * Stores incoming window insets in the app bar's g field when the bar fits system windows, or null
 * when it does not, and redoes drawing setup and layout only when that stored value changes.
 */
package appbar.behavior;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;
import java.util.WeakHashMap;

import app.util3.UiConfigParser;
import app.util3.ViewInsets;
import app.util3.ViewPropertyAnimation;
import app.util3.ViewSupport;

public final class AppBarInsetsListener implements UiConfigParser {
    public final AppBarLayout appBarLayout;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override // app.util3.UiConfigParser
    public final ViewInsets onApplyInsets(View view, ViewInsets insets) {
        AppBarLayout appBarLayout = this.appBarLayout;
        WeakHashMap<View, ViewPropertyAnimation> animators = ViewSupport.animators;
        ViewInsets appliedInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
        if (!Objects.equals(appBarLayout.g, appliedInsets)) {
            appBarLayout.g = appliedInsets;
            // Depends on the new g through getTopInset, so it must follow the assignment; drawing
            // is turned off when v is null or the top inset is zero or less.
            appBarLayout.setWillNotDraw(appBarLayout.v == null || appBarLayout.getTopInset() <= 0);
            appBarLayout.requestLayout();
        }
        // Hands back the original insets without consuming them, whether or not anything changed.
        return insets;
    }
}
