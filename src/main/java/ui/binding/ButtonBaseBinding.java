/*
 * Base for bindings that expose one MaterialButton. Its static inflate loads
 * fragment_onboarding_location and returns the binding that layout produces.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {

	public static final int NONE = 0;

	public final MaterialButton button;

	public ButtonBaseBinding(Object bindingComponent, View root,
							 MaterialButton bindingButton) {
		// The 0 tells ViewDataBinding that no observable local fields are tracked, so no field
		// changes are watched.
		super(bindingComponent, root, 0);
		this.button = bindingButton;
	}

	/**
	 * Inflates fragment_onboarding_location into the parent (or only against it) and returns its binding.
	 */
	public static ButtonBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_location, root, attachToRoot, null);
	}
}
