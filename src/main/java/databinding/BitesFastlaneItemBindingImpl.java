/*
 * Gives typed access to the views of the bites_fastlane_controls layout. The public constructor
 * has mapBindings fill a nine-slot array from the root views, and the private constructor casts
 * each slot to its field. Because nothing is bound, invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear one dirty value under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

/**
 * Binds the bites_fastlane_controls layout. Slot 0 is the view tagged as the layout's root, the views with
 * ids follow in the order of the id table. No variables are bound, so its only state is
 * whether a rebind is pending.
 */
public class BitesFastlaneItemBindingImpl extends ViewDataBinding {
    /**
     * Holds eight entries for slots 1 to 8. The ninth slot, slot 0, is filled from the root tag,
     * since mapBindings is given a count of 9.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay unique and below the count passed to mapBindings. A new view
        // needs the next number, a larger count and a matching cast.
        sViewsWithIds.put(R.id.cyde_vo_controls_headline_text, 1);
        sViewsWithIds.put(R.id.cyde_vo_read_more_text, 2);
        sViewsWithIds.put(R.id.cyde_vo_controls_subtitles_text, 3);
        sViewsWithIds.put(R.id.cyde_vo_controls_play_image, 4);
        sViewsWithIds.put(R.id.cyde_vo_controls_share_image, 5);
        sViewsWithIds.put(R.id.cyde_vo_controls_subtitles_image, 6);
        sViewsWithIds.put(R.id.cyde_vo_controls_volume_image, 7);
        sViewsWithIds.put(R.id.cyde_vo_controls_progress_bar, 8);
    }

    public final ImageView cydeVoControlsCloseImage;
    public final TextView cydeVoControlsHeadlineText;
    public final TextView cydeVoReadMoreText;
    public final TextView cydeVoControlsSubtitlesText;
    public final ImageView cydeVoControlsPlayImage;
    public final ImageView cydeVoControlsShareImage;
    public final ImageView cydeVoControlsSubtitlesImage;
    public final ImageView cydeVoControlsVolumeImage;
    public final ProgressBar cydeVoControlsProgressBar;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public BitesFastlaneItemBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // 9 is one tagged root plus the eight ids in the table, and it has to change whenever the
        // table does.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, null, sViewsWithIds));
    }

    private BitesFastlaneItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // 0 is the number of observed fields, as no variables are bound.
        super(bindingComponent, roots[0], 0);
        // Each cast depends on the layout's view class at that slot. A different class there
        // throws ClassCastException when the binding is created.
        this.cydeVoControlsCloseImage = (ImageView) bindings[0];
        this.cydeVoControlsHeadlineText = (TextView) bindings[1];
        this.cydeVoReadMoreText = (TextView) bindings[2];
        this.cydeVoControlsSubtitlesText = (TextView) bindings[3];
        this.cydeVoControlsPlayImage = (ImageView) bindings[4];
        this.cydeVoControlsShareImage = (ImageView) bindings[5];
        this.cydeVoControlsSubtitlesImage = (ImageView) bindings[6];
        this.cydeVoControlsVolumeImage = (ImageView) bindings[7];
        this.cydeVoControlsProgressBar = (ProgressBar) bindings[8];
        ((ImageView) bindings[0]).setTag(null);
        // The root tag on slot 0 was only needed by mapBindings, so it is cleared before
        // setRootTag stores this binding on the roots.
        setRootTag(roots);
        // Runs last, so every field is assigned before a rebind is requested.
        invalidateAll();
    }


    /**
     * Inflates bites_fastlane_controls into the parent (or only against it) and returns its binding.
     */
    public static BitesFastlaneItemBindingImpl inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bites_fastlane_controls, root, attachToRoot, null);
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, so this 1 and the initial -1 act alike.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until executeBindings runs, because the constructor
            // ends with invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the value is the whole binding pass, since no view takes its content from a
            // variable.
            mDirtyFlags = 0;
        }
    }
}
