/*
 * Holds the eight views of the summary layout in public final fields for SummaryBinding. The
 * constructor passes the binding component and root to ViewDataBinding, which tracks no observable
 * fields, and stores each view argument as given.
 */
package app.databinding3;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryBindingBase extends ViewDataBinding {

    /**
     * The Barrier and Space layout helpers come from slots 6 and 7 of the array mapped in
     * SummaryBinding.
     */
    public final Barrier barrier;
    public final Space spacer;

    /**
     * Headline label.
     */
    public final TextView headlineLabel;

    /**
     * Byline label.
     */
    public final TextView bylineLabel;

    /**
     * Date label.
     */
    public final TextView dateLabel;

    /**
     * Meta group.
     */
    public final Group metaGroup;

    /**
     * Category label.
     */
    public final TextView categoryLabel;

    /**
     * Counter label.
     */
    public final TextView counterLabel;

    /**
     * Constructor.
     *
     * @param bindingComponent Binding component.
     * @param root Root.
     */
    public SummaryBindingBase(
        Object bindingComponent,
        View root,
        Barrier barrier,
        Space spacer,
        TextView headlineLabel,
        TextView bylineLabel,
        TextView dateLabel,
        Group metaGroup,
        TextView categoryLabel,
        TextView counterLabel
    ) {
        // The third argument, 0, means no local observable fields, so the base never registers
        // change listeners for this binding.
        super(bindingComponent, root, 0);

        this.barrier = barrier;
        this.spacer = spacer;
        this.headlineLabel = headlineLabel;
        this.bylineLabel = bylineLabel;
        this.dateLabel = dateLabel;
        // metaGroup is a ConstraintLayout Group, whose visibility setting applies to each view it
        // references.
        this.metaGroup = metaGroup;
        this.categoryLabel = categoryLabel;
        this.counterLabel = counterLabel;
    }

    /**
     * Version.
     */
    public static final int VERSION = 0;
}
