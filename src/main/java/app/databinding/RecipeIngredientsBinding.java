/*
 * Exposes a recipe ingredients layout made of five LinearLayout rows. Rows one, three, four and
 * five also expose a label and a value text, while the second row is exposed only as its layout. A
 * concrete subclass resolves all thirteen views and passes them to the constructor. The static
 * inflate lets the data-binding library create that subclass for the inflated root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RecipeIngredientsBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final LinearLayout firstRow;
    public final TextView firstLabel;
    public final TextView firstValue;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final TextView thirdLabel;
    public final TextView thirdValue;
    public final LinearLayout fourthRow;
    public final TextView fourthLabel;
    public final TextView fourthValue;
    public final LinearLayout fifthRow;
    public final TextView fifthLabel;
    public final TextView fifthValue;

    /**
     * The parameters run row by row, each row followed by its label and then its value, and are
     * stored unchanged in the matching final fields.
     */
    public RecipeIngredientsBinding(Object bindingComponent, View root, LinearLayout firstRow, TextView firstLabel, TextView firstValue, LinearLayout secondRow, LinearLayout thirdRow, TextView thirdLabel, TextView thirdValue, LinearLayout fourthRow, TextView fourthLabel, TextView fourthValue, LinearLayout fifthRow, TextView fifthLabel, TextView fifthValue) {
        super(bindingComponent, root, 0);
        this.firstRow = firstRow;
        this.firstLabel = firstLabel;
        this.firstValue = firstValue;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.thirdLabel = thirdLabel;
        this.thirdValue = thirdValue;
        this.fourthRow = fourthRow;
        this.fourthLabel = fourthLabel;
        this.fourthValue = fourthValue;
        this.fifthRow = fifthRow;
        this.fifthLabel = fifthLabel;
        this.fifthValue = fifthValue;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Inflates the recipe_ingredients layout; the data-binding mapper makes the binding of its root.
     */
    public static RecipeIngredientsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is passed, and the caller's attachToRoot decides whether the
        // inflated view is added to root.
        return inflateInternal(inflater, R.layout.recipe_ingredients, root, attachToRoot, null);
    }
}
