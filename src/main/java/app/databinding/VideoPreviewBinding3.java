package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a container, a label text and a video preview.
 */
public abstract class VideoPreviewBinding3 extends ViewDataBinding {

    public static final int layoutId = 0;

    // View Targets
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.TextView labelText;    public final ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView previewView;

    

    /**
     * Arguments are stored in order: container, label, preview.
     */
    public VideoPreviewBinding3(Object bindingComponent, View root, FrameLayout container, TextView label, VideoPreviewView preview) {
        super(bindingComponent, root, layoutId);

        this.frameLayout = container;
        this.labelText  = label;
        this.previewView = preview;
    }
}
