package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the recipe binding: a container with a title and a value text for each of cook time,
 * nutrition, portions and prep time, and the ingredients container. It observes no fields.
 */
public abstract class RecipeBaseBinding extends ViewDataBinding {
    public final LinearLayout recipeCookTimeContainer;
    public final TextView recipeCookTimeTitleText;
    public final TextView recipeCookTimeValueText;
    public final LinearLayout recipeIngredientsContainer;
    public final LinearLayout recipeNutritionContainer;
    public final TextView recipeNutritionTitleText;
    public final TextView recipeNutritionValueText;
    public final LinearLayout recipePortionsContainer;
    public final TextView recipePortionsTitleText;
    public final TextView recipePortionsValueText;
    public final LinearLayout recipePrepTimeContainer;
    public final TextView recipePrepTimeTitleText;
    public final TextView recipePrepTimeValueText;

    public RecipeBaseBinding(Object bindingComponent, View root,
            LinearLayout recipeCookTimeContainer, TextView recipeCookTimeTitleText,
            TextView recipeCookTimeValueText, LinearLayout recipeIngredientsContainer,
            LinearLayout recipeNutritionContainer, TextView recipeNutritionTitleText,
            TextView recipeNutritionValueText, LinearLayout recipePortionsContainer,
            TextView recipePortionsTitleText, TextView recipePortionsValueText,
            LinearLayout recipePrepTimeContainer, TextView recipePrepTimeTitleText,
            TextView recipePrepTimeValueText) {
        super(bindingComponent, root, 0);
        this.recipeCookTimeContainer = recipeCookTimeContainer;
        this.recipeCookTimeTitleText = recipeCookTimeTitleText;
        this.recipeCookTimeValueText = recipeCookTimeValueText;
        this.recipeIngredientsContainer = recipeIngredientsContainer;
        this.recipeNutritionContainer = recipeNutritionContainer;
        this.recipeNutritionTitleText = recipeNutritionTitleText;
        this.recipeNutritionValueText = recipeNutritionValueText;
        this.recipePortionsContainer = recipePortionsContainer;
        this.recipePortionsTitleText = recipePortionsTitleText;
        this.recipePortionsValueText = recipePortionsValueText;
        this.recipePrepTimeContainer = recipePrepTimeContainer;
        this.recipePrepTimeTitleText = recipePrepTimeTitleText;
        this.recipePrepTimeValueText = recipePrepTimeValueText;
    }
}
