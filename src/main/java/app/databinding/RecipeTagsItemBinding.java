package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import ch.blick.news.fr.R;

/**
 * Binding whose root view is a single chip.
 */
public abstract class RecipeTagsItemBinding extends ViewDataBinding {

    /**
     * No observable fields, so the superclass is told to track 0 of them.
     */
    public static final int EMPTY_INDEX = 0;

    public final Chip chip;

    public RecipeTagsItemBinding(
            Object bindingComponent,
            View root,
            Chip chipView
    ) {
        // Zero local field observers; the chip has no bound expressions.
        super(bindingComponent, root, 0);
        this.chip = chipView;
    }

    /**
     * Inflates recipe_tags_item, the one layout this binding is made for.
     */
    public static RecipeTagsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.recipe_tags_item, root, attachToRoot, null);
    }
}
