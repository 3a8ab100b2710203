/*
 * Binds the video preview layout, which has several top-level views and an included layout with
 * its own binding nested inside this one. The static block tells the mapper that the view in slot
 * 6 includes video_preview_resuming_view and that its binding goes to slot 7. The pending check,
 * execution and invalidation all reach that child binding, so it is refreshed together with this
 * one.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.fr.R;

public final class VideoPreviewViewBindingImpl extends VideoTeaserBindingBase
{

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts resumingViewCache;
    public long dirtyFlags;

    public VideoPreviewViewBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View roots[]) {
        this(dataBindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, roots, 8, resumingViewCache, null));
    }

    private VideoPreviewViewBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View roots[], Object[] bindings) {
        super(dataBindingComponent, roots[0], (VideoDurationLabelTextView) bindings[5], (ImageView) bindings[1],
                (ImageView) bindings[3], (TextView) bindings[4], (ConstraintLayout) bindings[6],
                (ButtonRowBinding) bindings[7], (FrameLayout) bindings[0], (View) bindings[2]);
        dirtyFlags = -1L;
        durationLabel.setTag(null);
        thumbnailImage.setTag(null);
        playIcon.setTag(null);
        titleText.setTag(null);
        containerLayout.setTag(null);
        // Registers the included binding as a child of this one.
        if(buttonRow != null)
            setContainedBinding(buttonRow);
        contentFrame.setTag(null);
        separatorView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Own flags are clear at this point, so the answer depends on whether the included binding
        // still has work pending.
        return buttonRow.hasPendingBindings();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(buttonRow);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        buttonRow.invalidateAll();
        requestRebind();
    }

    static 
    {
        // The arrays are sized for the eight binding slots, and only entry 6 is filled, for the
        // view that does the include.
        resumingViewCache = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        String includedLayouts[] = {
            "video_preview_resuming_view"
        };
        // 7 is the slot that receives the included layout's binding, which the constructor casts
        // to ButtonRowBinding.
        int includedLayoutIndices[] = {
            7
        };
        int resumingViewCacheIds[] = {
            ch.blick.news.fr.R.layout.video_preview_resuming_view
        };
        resumingViewCache.layouts[6] = includedLayouts;
        resumingViewCache.indexes[6] = includedLayoutIndices;
        resumingViewCache.layoutIds[6] = resumingViewCacheIds;
    }
}
