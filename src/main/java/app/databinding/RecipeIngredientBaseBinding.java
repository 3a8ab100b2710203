/*
 * Describes one ingredient row: a ConstraintLayout container with an amount text and a name text,
 * each set once by the subclass constructor. The 0 passed to ViewDataBinding, also stored in
 * LOCAL_FIELD_COUNT, means the row tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RecipeIngredientBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView ingredientAmountText;
    public final ConstraintLayout ingredientContainer;
    public final TextView ingredientNameText;

    public RecipeIngredientBaseBinding(Object bindingComponent, View root, TextView ingredientAmountText, ConstraintLayout ingredientContainer, TextView ingredientNameText) {
        super(bindingComponent, root, 0);
        this.ingredientAmountText = ingredientAmountText;
        this.ingredientContainer = ingredientContainer;
        this.ingredientNameText = ingredientNameText;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }
}
