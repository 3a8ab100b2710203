package ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the onboarding push screen; mEnabled controls whether the skip button shows.
 */
public abstract class OnboardingPushBaseBinding extends ViewDataBinding {

	public static final int NONE = 0;

	public final View separator;

	public Boolean mEnabled;
	public final FragmentContainerView container;

	public final MaterialButton saveButton;

	public final MaterialButton skipButton;

	public OnboardingPushBaseBinding(Object bindingComponent, View root,
										View bindingSeparator, FragmentContainerView bindingContainer, MaterialButton bindingSaveButton, MaterialButton bindingSkipButton) {
		// Passes 0 as the third argument, like the other base bindings.
		super(bindingComponent, root, 0);
		this.separator = bindingSeparator;
		this.container = bindingContainer;
		this.saveButton = bindingSaveButton;
		this.skipButton = bindingSkipButton;
	}
	/**
	 * Subclasses store the value, mark it dirty and request a rebind.
	 */
	public abstract void setEnabled(Boolean Enabled);

}
