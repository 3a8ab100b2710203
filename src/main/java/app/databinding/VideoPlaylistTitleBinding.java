/*
 * Binding for the video_playlist_title layout, exposing its section header view for callers to
 * fill. It binds no variables and watches no observables, which is why the superclass gets 0
 * observer slots. inflate passes a null binding component, so the default component is used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public abstract class VideoPlaylistTitleBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final SectionHeaderView sectionHeader;

    public VideoPlaylistTitleBinding(Object _bindingComponent, View _root, SectionHeaderView sectionHeader) {
        super(_bindingComponent, _root, 0);
        this.sectionHeader = sectionHeader;
    }

    /**
     * Inflates video_playlist_title into the parent (or only against it) and returns its binding.
     */
    public static VideoPlaylistTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.video_playlist_title, root, attachToRoot, null);
    }
}
