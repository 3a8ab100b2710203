package ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import e1.e_2;

/**
 * Base exposing one MaterialButton, which the subclass takes from its bindings.
 */
public abstract class ButtonBaseBinding extends e_2 {

	public static final int NONE = 0;

	public final MaterialButton button;

	public ButtonBaseBinding(Object bindingComponent, View root,
							 MaterialButton bindingButton) {
		// Passes 0 as the third argument, like the other base bindings.
		super(bindingComponent, root, 0);
		this.button = bindingButton;
	}

}
