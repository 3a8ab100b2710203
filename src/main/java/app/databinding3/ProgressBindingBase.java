package app.databinding3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding;

/**
 * Progress binding base class.
 */
public abstract class ProgressBindingBase extends ViewDataBinding {

    /**
     * Time label.
     */
    public final TextView timeLabel;

    /**
     * Track.
     */
    public final View track;

    /**
     * Thumb image.
     */
    public final ImageView thumbImage;

    /**
     * Guideline.
     */
    public final Guideline guideline;

    /**
     * Buffer image.
     */
    public final ImageView bufferImage;

    /**
     * Seek bar.
     */
    public final SeekBar seekBar;

    /**
     * Icon image.
     */
    public final ImageView iconImage;

    /**
     * Constructor.
     *
     * @param bindingComponent Binding component.
     * @param root Root view.
     */
    public ProgressBindingBase(
        Object bindingComponent,
        View root,
        TextView timeLabel,
        View track,
        ImageView thumbImage,
        Guideline guideline,
        ImageView bufferImage,
        SeekBar seekBar,
        ImageView iconImage
        ) {
        // The trailing 0 is passed to the superclass as is.
        super(bindingComponent, root, 0);

        // The seven views are stored as passed. Fields are final, so a null argument remains null.
        this.timeLabel = timeLabel;
        this.track = track;
        this.thumbImage = thumbImage;
        this.guideline = guideline;
        this.bufferImage = bufferImage;
        this.seekBar = seekBar;
        this.iconImage = iconImage;
    }

    /**
     * Version.
     */
    public static final int VERSION = 0;

    /**
     * Inflates ima_controls_view into the parent (or only against it) and returns its binding.
     */
    public static ProgressBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ima_controls_view, root, attachToRoot, null);
    }
}
