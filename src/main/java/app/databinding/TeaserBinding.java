/*
 * Binds a layout with several root views, built on SportScoreboardHockeyBinding. mapBindings walks
 * every root and fills thirteen slots with no id table, so each view reaches the binding only
 * through the tag it carries in the layout. The constructor passes the slots to the base, clears
 * each of those thirteen tags and tags every root with this binding. invalidateAll then schedules
 * a rebind, and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import androidx.databinding.DataBindingComponent;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

public final class TeaserBinding extends SportScoreboardHockeyBinding {
    public long mDirtyFlags;

    public TeaserBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 13, null, null));
    }

    private TeaserBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] is handed to the base as the root view. The slot numbers come from the
        // views' binding tags; for example, bindings[0] is cast to TeaserLabelView.
        super(bindingComponent, roots[0], (LinearLayout) bindings[12], (Barrier) bindings[9], (View) bindings[10], (ImageView) bindings[3], (ImageView) bindings[1], (LinearLayout) bindings[11], (TeaserLabelView) bindings[0], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.firstLayout.setTag((Object) null);
        this.barrier.setTag((Object) null);
        this.spacerView.setTag((Object) null);
        this.firstImage.setTag((Object) null);
        this.secondImage.setTag((Object) null);
        this.secondLayout.setTag((Object) null);
        this.labelView.setTag((Object) null);
        this.firstText.setTag((Object) null);
        this.secondText.setTag((Object) null);
        this.thirdText.setTag((Object) null);
        this.fourthText.setTag((Object) null);
        this.fifthText.setTag((Object) null);
        this.sixthText.setTag((Object) null);
        // Every root in the array is tagged with this binding, not just roots[0], so the binding
        // can be looked up from any of them.
        this.setRootTag(roots);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
