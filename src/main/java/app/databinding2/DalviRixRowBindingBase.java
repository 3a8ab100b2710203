/*
 * Base binding for the tracking_debug_view_event layout that holds its three text views. A
 * concrete subclass supplies the views and the rebinding logic, and inflate creates the layout
 * with its binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

public abstract class DalviRixRowBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS = 0;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public DalviRixRowBindingBase(Object bindingComponent, View root, TextView firstText, TextView secondText, TextView thirdText) {
        // No observable local fields are tracked, so the base class never requests a rebind by
        // itself.
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Inflates tracking_debug_view_event into the parent (or only against it) and returns its binding.
     */
    public static DalviRixRowBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The null component argument is passed straight to the library's inflateInternal.
        return ViewDataBinding.inflateInternal(inflater, R.layout.tracking_debug_view_event, root, attachToRoot, null);
    }
}
