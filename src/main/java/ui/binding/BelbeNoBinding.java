/*
 * Binds a layout rooted in a ConstraintLayout and exposes its slot-8 MaterialButton as
 * ButtonBaseBinding's button field. The constructor maps the views, registers this binding on the
 * root and schedules a first pass. There are no variables, so each pass only clears mDirtyFlags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public final class BelbeNoBinding extends ButtonBaseBinding  {

	/**
	 * Maps each listed view id to a slot in the array that mapBindings fills. Slot 8 becomes the
	 * button; slots 1–7 are located but kept in no field.
	 */
	public static final SparseIntArray viewIds = new SparseIntArray();
	static {
		viewIds.put(R.id.onboarding_location_scroll_container, 1);
		viewIds.put(R.id.onboarding_location_guideline_start, 2);
		viewIds.put(R.id.onboarding_location_guideline_end, 3);
		viewIds.put(R.id.onboarding_push_notifications_blick_logo_image, 4);
		viewIds.put(R.id.onboarding_location_image, 5);
		viewIds.put(R.id.onboarding_location_section_header, 6);
		viewIds.put(R.id.onboarding_location_subtitle, 7);
		viewIds.put(R.id.onboarding_location_cta_button, 8);
	}

	public long mDirtyFlags = -1L;

	public BelbeNoBinding(DataBindingComponent bindingComponent, View root) {
		// 9 is the slot count: slots 1–8 come from viewIds, and slot 0 is the tagged
		// ConstraintLayout whose tag the constructor clears.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
	}

	private BelbeNoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (MaterialButton) bindings[8]);
		((ConstraintLayout) bindings[0]).setTag(null);

		// Lets the binding be found again from the root view. invalidateAll() then replaces the
		// all-ones start value with bit 0 and schedules the first executeBindings().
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
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

}
