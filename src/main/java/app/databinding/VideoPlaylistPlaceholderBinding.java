/*
 * Abstract binding for video_playlist_placeholder that exposes its root ConstraintLayout plus
 * plain Views for a catchword, a title and three text lines. inflate builds the layout and returns
 * its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class VideoPlaylistPlaceholderBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final View catchwordView;
    public final ConstraintLayout rootLayout;
    public final View textLine1;
    public final View textLine2;
    public final View textLine3;
    public final View titleView;

    /**
     * Five of the six arguments are plain Views, so only the ConstraintLayout is type-checked. The
     * rest depend on the caller keeping this order.
     */
    public VideoPlaylistPlaceholderBinding(Object _bindingComponent, View _root, View catchwordView, ConstraintLayout rootLayout, View textLine1, View textLine2, View textLine3, View titleView) {
        super(_bindingComponent, _root, 0);
        this.catchwordView = catchwordView;
        this.rootLayout = rootLayout;
        this.textLine1 = textLine1;
        this.textLine2 = textLine2;
        this.textLine3 = textLine3;
        this.titleView = titleView;
    }

    /**
     * Inflates the video_playlist_placeholder layout; the data-binding mapper makes the binding of its root.
     */
    public static VideoPlaylistPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent. The layout's binding must extend this class for the cast
        // to succeed.
        return inflateInternal(inflater, R.layout.video_playlist_placeholder, root, attachToRoot, null);
    }
}
