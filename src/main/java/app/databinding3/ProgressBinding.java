/*
 * Binds seven views of a progress layout that has no data expressions. A 7-slot array from
 * mapBindings is cast into the fields of ProgressBindingBase, then binding tags are cleared, roots
 * are tagged and an initial rebind is requested. The synchronized dirty flag records whether
 * executeBindings still has to run.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.DataBindingComponent;

/**
 * Progress binding.
 */
public final class ProgressBinding extends ProgressBindingBase {

    //
    // API
    //

    public ProgressBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot mapping: 5 timeLabel, 1 track, 6 thumbImage, 0 guideline, 3 bufferImage, 2 seekBar
        // and 4 iconImage.
        super(bindingComponent, root[0], (TextView) bindings[5], (View) bindings[1], (ImageView) bindings[6],
                (Guideline) bindings[0], (ImageView) bindings[3], (SeekBar) bindings[2], (ImageView) bindings[4]);

        this.timeLabel.setTag(null);
        this.track.setTag(null);
        this.thumbImage.setTag(null);
        this.guideline.setTag(null);
        this.bufferImage.setTag(null);
        this.seekBar.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this){
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, so both the initial -1 and the 1 from
            // invalidateAll return true.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    //
    // Members
    //

    /**
     * Dirty flags.
     */
    public long dirtyFlags = -1L;
}
