/*
 * Base binding for fragment_onboarding_push. It holds the separator, the fragment container, and
 * the save and skip buttons, plus an mEnabled value that a subclass applies through setEnabled().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class OnboardingPushBaseBinding extends ViewDataBinding {

	public static final int NONE = 0;

	public final View separator;

	/**
	 * Assigning mEnabled directly sets no dirty bit. The view only follows it after setEnabled()
	 * or invalidateAll() schedules a pass.
	 */
	public Boolean mEnabled;
	public final FragmentContainerView container;

	public final MaterialButton saveButton;

	public final MaterialButton skipButton;

	public OnboardingPushBaseBinding(Object bindingComponent, View root,
										View bindingSeparator, FragmentContainerView bindingContainer, MaterialButton bindingSaveButton, MaterialButton bindingSkipButton) {
		// The 0 means no observable local fields are watched.
		super(bindingComponent, root, 0);
		this.separator = bindingSeparator;
		this.container = bindingContainer;
		this.saveButton = bindingSaveButton;
		this.skipButton = bindingSkipButton;
	}
	public abstract void setEnabled(Boolean Enabled);

	/**
	 * Inflates fragment_onboarding_push into the parent (or only against it) and returns its binding.
	 */
	public static OnboardingPushBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_push, root, attachToRoot, null);
	}
}
