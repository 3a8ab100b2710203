/*
 * Pairs a CmpAwareWebView with a FrameLayout placeholder container that holds a placeholder image.
 * A subclass supplies the three views once, and the fields stay fixed afterwards. The 0 given to
 * the base means no observable fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public abstract class SocialTwitterBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final CmpAwareWebView zalnoMex;
    public final FrameLayout placeholderContainer;
    public final ImageView placeholderImage;

    public SocialTwitterBaseBinding(Object bindingComponent, View root, CmpAwareWebView zalnoMex, FrameLayout placeholderContainer, ImageView placeholderImage) {
        super(bindingComponent, root, 0);
        this.zalnoMex = zalnoMex;
        this.placeholderContainer = placeholderContainer;
        this.placeholderImage = placeholderImage;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }
}
