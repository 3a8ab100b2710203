/*
 * Base binding for the video_player layout, holding a frame, a label text and a VideoPreviewView.
 * The constructor stores them, and inflate returns the binding built for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.fr.R;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    // View Targets
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.TextView labelText;    public final ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView previewView;

    

    /**
     * The parameter names differ from the fields: container becomes frameLayout, label becomes
     * labelText and preview becomes previewView.
     */
    public VideoPlayerBinding(Object bindingComponent, View root, FrameLayout container, TextView label, VideoPreviewView preview) {
        // layoutId, which is 0, goes into the base class's count of observed fields, so none are
        // tracked.
        super(bindingComponent, root, layoutId);

        this.frameLayout = container;
        this.labelText  = label;
        this.previewView = preview;
    }

    /**
     * Inflates video_player into the parent (or only against it) and returns its binding.
     */
    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.video_player, root, attachToRoot, null);
    }
}
