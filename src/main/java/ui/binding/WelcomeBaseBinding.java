/*
 * Base binding that exposes a single MaterialButton as ctaButton. Its inflate() builds
 * fragment_onboarding_welcome against an optional parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.fr.R;

public abstract class WelcomeBaseBinding extends ViewDataBinding {

	public static final int NONE = 0;

	public final MaterialButton ctaButton;

	public WelcomeBaseBinding(Object bindingComponent, View root,
							  MaterialButton bindingCtaButton) {
		super(bindingComponent, root, 0);
		this.ctaButton = bindingCtaButton;
	}

	/**
	 * Inflates fragment_onboarding_welcome into the parent (or only against it) and returns its binding.
	 */
	public static WelcomeBaseBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// root may be null, in which case the view gets no parent. The result is cast without a
		// check, so the layout must yield a binding that extends this class.
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_welcome, root, attachToRoot, null);
	}

}
