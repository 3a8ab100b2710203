/*
 * Base binding holding a SectionHeaderView and a MaterialButton, both final and set once by the
 * subclass constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class SectionHeaderButtonBinding extends ViewDataBinding {

	public static final int NONE = 0;

	public final SectionHeaderView sectionHeader;

	public final MaterialButton button;

	public SectionHeaderButtonBinding(Object bindingComponent, View root,
									  SectionHeaderView bindingSectionHeader,
									  MaterialButton bindingButton) {
		// The 0 means no observable local fields are tracked.
		super(bindingComponent, root, 0);
		this.sectionHeader = bindingSectionHeader;
		this.button = bindingButton;
	}

	/**
	 * Inflates activity_version_upgrade without a parent and returns its binding.
	 */
	public static SectionHeaderButtonBinding inflate(LayoutInflater inflater) {
		// inflateInternal's result is cast to this return type without a check, so the layout must
		// yield a binding that extends this class.
		return ViewDataBinding.inflateInternal(inflater, R.layout.activity_version_upgrade, null, false, null);
	}
}
