package ui.binding;

import android.view.View;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with a section header and one button; subclasses decide which binding slots
 * fill them.
 */
public abstract class SectionHeaderButtonBinding extends ViewDataBinding {

	public static final int NONE = 0;

	public final SectionHeaderView sectionHeader;

	public final MaterialButton button;

	public SectionHeaderButtonBinding(Object bindingComponent, View root,
									  SectionHeaderView bindingSectionHeader,
									  MaterialButton bindingButton) {
		// Passes 0 as the third argument, the same value every base class here passes.
		super(bindingComponent, root, 0);
		this.sectionHeader = bindingSectionHeader;
		this.button = bindingButton;
	}

}
