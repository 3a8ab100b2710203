/*
 * Gives a typed inflate for the piano_container layout and exposes no child views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

public abstract class PianoContainerBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;

    public PianoContainerBinding(Object _bindingComponent, View _root) {
        // With zero observed local fields, nothing in this binding triggers a rebind by itself.
        super(_bindingComponent, _root, 0);
    }

    /**
     * Inflates the piano_container layout; the data-binding mapper makes the binding of its root.
     */
    public static PianoContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.piano_container, root, attachToRoot, null);
    }
}
