package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

import e1.c_2;
import e1.e_2;

/**
 * Binds the onboarding welcome screen; it has no bound values and only exposes the CTA button.
 */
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

	public OnboardingWelcomeBinding(c_2 bindingComponent, View root) {
		this(bindingComponent, root, e_2.i(bindingComponent, root, 6, null, viewIds));
	}

	private OnboardingWelcomeBinding(c_2 bindingComponent, View root, Object[] bindings) {
		// Slot 5 must be the CTA button, matching its viewIds entry.
		super(bindingComponent, root, (MaterialButton) bindings[5]);
		((ConstraintLayout) bindings[0]).setTag(null);

		root.setTag(R.id.dataBinding, this);
		g();
	}

	@Override
	public void g() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		k();
	}

	@Override
	public boolean e() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void b() {
		// Nothing to bind, so this pass only clears the flags so e() returns false.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

}
