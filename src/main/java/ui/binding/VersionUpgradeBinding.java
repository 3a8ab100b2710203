/*
 * Binds a ConstraintLayout-rooted layout and wires its slot-1 SectionHeaderView and slot-5 button
 * into SectionHeaderButtonBinding. The only bound value is the header title. invalidateAll(),
 * called from the constructor, sets bit 0, and executeBindings() then applies the title resource.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderTitleHelper;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public final class VersionUpgradeBinding extends SectionHeaderButtonBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();
	static {
		// Slot 1, the section header, has no entry here; mapBindings finds it by its binding tag
		// instead.
		viewIds.put(R.id.version_upgrade_blick_logo_image, 2);
		viewIds.put(R.id.version_upgrade_image, 3);
		viewIds.put(R.id.version_upgrade_description_text, 4);
		viewIds.put(R.id.version_upgrade_update_button, 5);
	}

	/**
	 * Starts with all bits set, so any check made before invalidateAll() runs reads as dirty.
	 */
	public long mDirtyFlags = -1L;

	public VersionUpgradeBinding(DataBindingComponent bindingComponent, View root) {
		// There are six slots: 0 and 1 come from tags, and 2–5 come from viewIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
	}

	private VersionUpgradeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (SectionHeaderView) bindings[1], (MaterialButton) bindings[5]);
		((ConstraintLayout) bindings[0]).setTag(null);
		// Clears the header's mapping tag, as the line above does for the root layout.
		this.sectionHeader.setTag(null);

		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {
			// The title is passed as a resource id. This runs only on full refreshes, since
			// nothing else sets bit 0.
			SectionHeaderTitleHelper.setTitleResId(this.sectionHeader, R.string.version_upgrade_title);
		}
	}

}
