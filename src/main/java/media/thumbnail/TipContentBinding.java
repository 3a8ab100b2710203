/*
 * Abstract data-binding class for the tip content layout, exposing its description input, labels
 * and media picker list as final view fields. Instances come from inflate, which lets the
 * data-binding runtime build the concrete subclass for this layout.
 */
package media.thumbnail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.tallelin.ui.customview.TallelinTextInputLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.ViewDataBinding;

public abstract class TipContentBinding extends ViewDataBinding {
    public static final int defaultState = 0;

    public final TextView descriptionLabel;
    public final TextInputEditText descriptionEditText;
    public final TallelinTextInputLayout descriptionLayout;
    public final TextView maximumMediaCount;
    public final TextView mediaPickerLabel;
    public final RecyclerView mediaPickerRecycler;

    /**
     * Views are stored exactly as passed; the subclass picks them out of the mapped view array.
     */
    public TipContentBinding(Object bindingComponent, View root, TextView descriptionLabel, TextInputEditText descriptionEditText, TallelinTextInputLayout descriptionLayout, TextView maximumMediaCount, TextView mediaPickerLabel, RecyclerView mediaPickerRecycler) {
        // The third argument is the count of locally observed fields, zero here.
        super(bindingComponent, root, 0);
        this.descriptionLabel = descriptionLabel;
        this.descriptionEditText = descriptionEditText;
        this.descriptionLayout = descriptionLayout;
        this.maximumMediaCount = maximumMediaCount;
        this.mediaPickerLabel = mediaPickerLabel;
        this.mediaPickerRecycler = mediaPickerRecycler;
    }

    /**
     * Inflates tallelin_tip_content into the parent (or only against it) and returns its binding.
     */
    public static TipContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.tallelin_tip_content, root, attachToRoot, null);
    }
}
