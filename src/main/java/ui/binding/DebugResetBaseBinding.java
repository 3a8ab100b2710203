/*
 * Base binding with three TextInputEditText fields, for a category, a page type and a placement
 * alias. Each is assigned once in the constructor from the views that a subclass maps.
 */
package ui.binding;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.ViewDataBinding;

public abstract class DebugResetBaseBinding extends ViewDataBinding {

	public static final int NONE = 0;

	public final TextInputEditText categoryInput;

	public final TextInputEditText pageTypeInput;

	public final TextInputEditText placementAliasInput;

	public DebugResetBaseBinding(Object bindingComponent, View root,
								 TextInputEditText bindingCategoryInput,
								 TextInputEditText bindingPageTypeInput,
								 TextInputEditText bindingPlacementAliasInput) {
		// The 0 means no observable local fields are tracked.
		super(bindingComponent, root, 0);
		this.categoryInput = bindingCategoryInput;
		this.pageTypeInput = bindingPageTypeInput;
		this.placementAliasInput = bindingPlacementAliasInput;
	}

}
