package app.databinding;

import android.view.View;

import e1.c_2;
import e1.e_2;

/**
 * Binding for the labelled standard teaser, built from several root views rather than one.
 */
public final class TeaserStandardLabelBinding extends TeaserStandardBindingBase {
    /**
     * Starts at -1 so every bit reads dirty until the constructor calls g().
     */
    public long dirtyFlags = -1;

    public TeaserStandardLabelBinding(c_2 bindingComponent, View[] roots) {
        // Fifteen slots are collected from all roots, with no include layouts and no id map;
        // indexes 0 to 14 are cast below.
        this(bindingComponent, roots, e_2.j(bindingComponent, roots, 15, null, null));
    }

    private TeaserStandardLabelBinding(c_2 bindingComponent, View[] roots, Object[] bindings) {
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
        // the first g().
        m(roots);
        g();
    }

    @Override
    public final void b() {
        // Clears all flags under the lock so a concurrent g() cannot be lost mid-write.
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        // Reads under the same lock that b() and g() use to write.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the single flag bit dirty and then asks for a rebind through k().
     */
    @Override
    public final void g() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        k();
    }

}
