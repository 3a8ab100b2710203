/*
 * Binds a ConstraintLayout-rooted layout and exposes its slot-5 MaterialButton as ctaButton. The
 * constructor maps six slots, clears the root's tag, registers on the root and schedules a first
 * pass. There are no variables, so that pass just zeroes mDirtyFlags.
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
public final class OnboardingWelcomeBinding extends WelcomeBaseBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();
	static {
		viewIds.put(R.id.onboarding_welcome_wall_image, 1);
		viewIds.put(R.id.onboarding_welcome_logo_image, 2);
		viewIds.put(R.id.onboarding_welcome_title_text, 3);
		viewIds.put(R.id.onboarding_welcome_subtitle_text, 4);
		viewIds.put(R.id.onboarding_welcome_cta_button, 5);
	}

	public long mDirtyFlags = -1L;

	public OnboardingWelcomeBinding(DataBindingComponent bindingComponent, View root) {
		// There are six slots: 1–5 from viewIds and 0 for the tagged root layout.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
	}

	private OnboardingWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Only the slot-5 button is kept; slots 1–4 are located but stored in no field.
		super(bindingComponent, root, (MaterialButton) bindings[5]);
		((ConstraintLayout) bindings[0]).setTag(null);

		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0 is the only flag, and it just marks that a pass is due.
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
		// Nothing to bind, so this pass only clears the flags so hasPendingBindings() returns false.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

}
