/*
 * Abstract binding for sport_related_matches that exposes a section header, a RecyclerView and a
 * MaterialButton. inflate creates the tree and returns its binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

import com.google.android.material.button.MaterialButton;

public abstract class PellaLiaBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final MaterialButton ctaButton;
    public final RecyclerView recyclerView;
    public final SectionHeaderView sectionHeader;

    /**
     * The argument order is button, list, header. It is positional, so the subclass must pass its
     * views in exactly this sequence.
     */
    public PellaLiaBinding(Object _bindingComponent, View _root, MaterialButton ctaButton, RecyclerView recyclerView, SectionHeaderView sectionHeader) {
        super(_bindingComponent, _root, 0);
        this.ctaButton = ctaButton;
        this.recyclerView = recyclerView;
        this.sectionHeader = sectionHeader;
    }

    /**
     * Inflates the sport_related_matches layout; the data-binding mapper makes the binding of its root.
     */
    public static PellaLiaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent. The layout's binding must extend PellaLiaBinding or the
        // inferred cast fails.
        return inflateInternal(inflater, R.layout.sport_related_matches, root, attachToRoot, null);
    }
}
