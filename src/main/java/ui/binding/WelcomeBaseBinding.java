package ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

/**
 * Base exposing the welcome screen's call-to-action button.
 */
public abstract class WelcomeBaseBinding extends ViewDataBinding {

	public static final int NONE = 0;

	public final MaterialButton ctaButton;

	public WelcomeBaseBinding(Object bindingComponent, View root,
							  MaterialButton bindingCtaButton) {
		// Passes 0 as the third argument, like the other base bindings.
		super(bindingComponent, root, 0);
		this.ctaButton = bindingCtaButton;
	}

}
