/*
 * Builds a SectionHeaderBinding from a tree with only its root mapped, then schedules one rebind,
 * which only clears the dirty flag since no expressions are bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

/**
 * Binding for a layout whose root is the SectionHeaderView that SectionHeaderBinding keeps.
 */
public final class SectionHeaderBindingImpl extends SectionHeaderBinding {
    public long mDirtyFlags = -1L;

    public SectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings runs inside the super call, so the root is found before the base fields are
        // set; the cast requires the root to be a SectionHeaderView.
        super(bindingComponent, root, (SectionHeaderView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.sectionHeader.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
