/*
 * Abstract binding holding an image, a text view and a video duration label of one layout as final
 * fields, each assigned once by a subclass. The static inflate asks the data-binding library to
 * create the binding for the layout it names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;

public abstract class VideoDurationBaseBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final ImageView imageView;
    public final TextView textView;
    public final VideoDurationLabelTextView videoDurationLabel;

    /**
     * The arguments are stored as given, so the subclass must pass them in image, text, label
     * order.
     */
    public VideoDurationBaseBinding(Object obj, View root, ImageView imageView, TextView textView, VideoDurationLabelTextView videoDurationLabel) {
        super(obj, root, 0);
        this.imageView = imageView;
        this.textView = textView;
        this.videoDurationLabel = videoDurationLabel;
    }

    /**
     * Inflates blick_bites_bite_view into the parent (or only against it) and returns its binding.
     */
    public static VideoDurationBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.blick_bites_bite_view, root, attachToRoot, null);
    }
}
