/*
 * Builds the recipe info binding. mapBindings() places the id'd views of the inflated tree in a
 * 16-slot array. The private constructor passes four detail groups to the base class, each a
 * container with a title and value text, plus the ingredients container. No data is bound; the
 * lock-guarded dirty flag is set by invalidateAll() and cleared by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

public final class RecipeIngredientsBindingImpl extends RecipeIngredientsBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Slots 2 to 13 come in threes, container then title then value, for portions, nutrition, prep
    // time and cook time.
    VIEW_IDS.put(R.id.recipe_ingredients_info_flexbox_layout, 1);
    VIEW_IDS.put(R.id.recipe_portions_container_linear_layout, 2);
    VIEW_IDS.put(R.id.recipe_portions_title_text, 3);
    VIEW_IDS.put(R.id.recipe_portions_value_text, 4);
    VIEW_IDS.put(R.id.recipe_nutrition_container_linear_layout, 5);
    VIEW_IDS.put(R.id.recipe_nutrition_title_text, 6);
    VIEW_IDS.put(R.id.recipe_nutrition_value_text, 7);
    VIEW_IDS.put(R.id.recipe_prep_time_container_linear_layout, 8);
    VIEW_IDS.put(R.id.recipe_prep_time_title_text, 9);
    VIEW_IDS.put(R.id.recipe_prep_time_value_text, 10);
    VIEW_IDS.put(R.id.recipe_cook_time_container_linear_layout, 11);
    VIEW_IDS.put(R.id.recipe_cook_time_title_text, 12);
    VIEW_IDS.put(R.id.recipe_cook_time_value_text, 13);
    VIEW_IDS.put(R.id.recipe_ingredients_title_text, 14);
    VIEW_IDS.put(R.id.recipe_ingredients_container_linear_layout, 15);
  }

  public RecipeIngredientsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 16 is one more than the highest slot, 15, since slot numbers index the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, VIEW_IDS));
  }
  private RecipeIngredientsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's order, not slot order, so each group is picked
    // by its slot numbers. For example, 11, 12 and 13 give the cook time container, title and
    // value.
    super(bindingComponent, root, (LinearLayout) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the dirty flag to 1 and asks for a rebind. executeBindings() later just clears the flag
    // to 0.
    invalidateAll();
  }

  // Sets the initial dirty flag, then calls requestRebind().
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // True while any dirty flag is set.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  // Nothing is bound here; only the dirty flags are cleared.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
