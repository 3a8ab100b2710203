package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

/**
 * Binding whose root view is a single chip.
 */
public abstract class AbstractChipBinding extends ViewDataBinding {

    /**
     * No observable fields, so the superclass is told to track 0 of them.
     */
    public static final int EMPTY_INDEX = 0;

    public final Chip chip;

    public AbstractChipBinding(
            Object bindingComponent,
            View root,
            Chip chipView
    ) {
        // Zero local field observers; the chip has no bound expressions.
        super(bindingComponent, root, 0);
        this.chip = chipView;
    }
}
