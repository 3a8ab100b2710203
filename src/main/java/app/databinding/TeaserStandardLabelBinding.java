package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the labelled standard teaser, built from several root views rather than one.
 */
public final class TeaserStandardLabelBinding extends TeaserStandardBindingBase {
    /**
     * Starts at -1 so every bit reads dirty until the constructor calls invalidateAll().
     */
    public long dirtyFlags = -1;

    public TeaserStandardLabelBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Fifteen slots are collected from all roots, with no include layouts and no id map;
        // indexes 0 to 14 are cast below.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 15, null, null));
    }

    private TeaserStandardLabelBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each index must match the cast type; a reordered layout gives a ClassCastException here.
        super(bindingComponent, roots[0],
                (android.widget.LinearLayout) bindings[14],(android.widget.LinearLayout) bindings[13],(ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView) bindings[0],(android.widget.TextView) bindings[9],(android.widget.TextView) bindings[7],(android.widget.TextView) bindings[8],(android.widget.TextView) bindings[6],(androidx.constraintlayout.widget.Barrier) bindings[10],(androidx.constraintlayout.widget.Barrier) bindings[11],(android.view.View) bindings[12],(android.widget.ImageView) bindings[3],(android.widget.ImageView) bindings[1],(android.widget.TextView) bindings[5],(android.widget.TextView) bindings[4],(android.widget.TextView) bindings[2]);
        // Clearing the tags here keeps later binding from mistaking the layout tag for a binding
        // tag.
        this.contentLayout.setTag(null);
        this.commercialLayout.setTag(null);
        this.labelView.setTag(null);
        this.titleText.setTag(null);
        this.catchwordText.setTag(null);
        this.commercialText.setTag(null);
        this.labelText.setTag(null);
        this.labelAndCommercialTextBarrier.setTag(null);
        this.imageAndCommercialBarrier.setTag(null);
        this.separatorView.setTag(null);
        this.imageView.setTag(null);
        this.commercialImageView.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.lastText.setTag(null);
        // Registers this binding on the roots; it must run after the tags are cleared and before
        // the first invalidateAll().
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears all flags under the lock so a concurrent invalidateAll() cannot be lost mid-write.
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings() and invalidateAll() use to write.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the single flag bit dirty and then asks for a rebind through requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
