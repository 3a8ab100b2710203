/*
 * Ties the skip button's visibility to mEnabled. setEnabled() stores the value, sets bit 0 and
 * schedules a rebind, while invalidateAll() sets bit 1. executeBindings() takes the flags and
 * zeroes them under the lock. If either bit was set, it unboxes mEnabled and passes it to
 * ViewUtilsKt.setViewVisibility for the skip button.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

import app.ui.util.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public final class OnboardingPushBinding extends OnboardingPushBaseBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();
	static {
		// Slot 1 has no id here. The skip button reaches slot 1 through its binding tag, which the
		// constructor then clears.
		viewIds.put(R.id.onboarding_push_notification_guideline_start, 2);
		viewIds.put(R.id.onboarding_push_notification_guideline_end, 3);
		viewIds.put(R.id.onboarding_push_notification_blick_logo_image, 4);
		viewIds.put(R.id.onboarding_push_notification_scrollview, 5);
		viewIds.put(R.id.onboarding_push_notifications_container, 6);
		viewIds.put(R.id.onboarding_push_notification_separator, 7);
		viewIds.put(R.id.onboarding_push_notifications_save_button, 8);
	}

	public long mDirtyFlags = -1L;

	public OnboardingPushBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
	}

	private OnboardingPushBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (View) bindings[7], (FragmentContainerView) bindings[6], (MaterialButton) bindings[8], (MaterialButton) bindings[1]);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.skipButton.setTag(null);

		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 1 is the refresh bit and bit 0 the enabled change; executeBindings() checks both with the
				// mask 0x3.
				mDirtyFlags = 0x2L;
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
	public void setEnabled(Boolean Enabled) {
		this.mEnabled = Enabled;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyChange();
		requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and zeroed under the lock. A setEnabled() that arrives during
			// this pass sets a fresh bit and so gets its own pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.Boolean enabled = this.mEnabled;
		boolean enabledBoolean = false;

		// Example: after setEnabled(true) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the skip
		// button gets true. When the flags are 0, no view is touched.
		if ((dirtyFlags & 0x3L) != 0) {
			// ViewDataBinding.safeUnbox unboxes a possibly null Boolean before it is used for visibility.
			enabledBoolean = ViewDataBinding.safeUnbox(enabled);
		}
		if ((dirtyFlags & 0x3L) != 0) {
			ViewUtilsKt.setViewVisibility(this.skipButton, enabledBoolean, null);
		}
	}

}
