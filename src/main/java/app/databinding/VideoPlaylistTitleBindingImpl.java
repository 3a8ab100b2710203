/*
 * Builds a VideoPlaylistTitleBinding whose only mapped view is the root SectionHeaderView, and
 * adds its own static inflate. No expressions are bound, so rebinding only clears a dirty flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public final class VideoPlaylistTitleBindingImpl extends VideoPlaylistTitleBinding {
    /**
     * Starts at -1; the constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    public VideoPlaylistTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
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

    /**
     * Inflates the video_playlist_title layout; the data-binding mapper makes the binding of its root.
     */
    public static VideoPlaylistTitleBindingImpl inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Declared on the concrete class, so the mapper must return exactly this class for the
        // layout or the implicit cast throws ClassCastException.
        return inflateInternal(inflater, R.layout.video_playlist_title, root, attachToRoot, null);
    }
}
