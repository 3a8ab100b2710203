/*
 * Binds the slot-1 ConstraintLayout, the slot-3 LoadingIndicatorView and the error button to three
 * inherited Boolean visibility fields. Each setter stores its value, sets its own bit (0x1, 0x2 or
 * 0x4) and schedules a rebind, while invalidateAll() sets 0x8. executeBindings() takes the flags
 * and zeroes them under the lock. For each view whose bit or 0x8 is set, it unboxes that view's
 * Boolean and passes it to ViewUtilsKt.setViewVisibility.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

import app.ui.util.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public final class StartScreenBinding extends ScreenBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();
	static {
		viewIds.put(R.id.start_screen_logo_image, 4);
		viewIds.put(R.id.start_screen_loading_indicator, 5);
		viewIds.put(R.id.start_error_screen_logo_image, 6);
		viewIds.put(R.id.start_error_screen_error_image, 7);
		viewIds.put(R.id.start_error_screen_error_text, 8);
	}

	// bit 0: logo, bit 1: loading, bit 2: error, bit 3: everything
	public long mDirtyFlags = -1L;

	public final ConstraintLayout mboundView1;

	public final LoadingIndicatorView mboundView3;

	public StartScreenBinding(DataBindingComponent bindingComponent, View root) {
		// There are nine slots: 4–8 come from viewIds, and 0–3 (root, slot-1 layout, error button,
		// slot-3 indicator) are found by their binding tags.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
	}

	private StartScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (MaterialButton) bindings[2]);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.mboundView1 = (ConstraintLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView3 = (LoadingIndicatorView) bindings[3];
		this.mboundView3.setTag(null);
		// Each view found by its tag has that tag cleared, so it no longer carries mapping data.
		this.errorButton.setTag(null);

		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Only bit 3 is set here, and each check in executeBindings() includes bit 3, so a full refresh
				// reapplies all three visibilities.
				mDirtyFlags = 0x8L;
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
	public void setLogoVisible(Boolean LogoVisible) {
		this.logoVisible = LogoVisible;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyChange();
		requestRebind();
	}
	@Override
	public void setLoadingVisible(Boolean LoadingVisible) {
		this.loadingVisible = LoadingVisible;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyChange();
		requestRebind();
	}
	@Override
	public void setErrorVisible(Boolean ErrorVisible) {
		this.errorVisible = ErrorVisible;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyChange();
		requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// The fields are read after the lock is released. A setter that runs meanwhile still sets
		// a new bit, so its value is applied on the next pass at the latest.
		java.lang.Boolean logoVisible = this.logoVisible;
		java.lang.Boolean loadingVisible = this.loadingVisible;
		java.lang.Boolean errorVisible = this.errorVisible;
		boolean logoVisibleBoolean = false;
		boolean loadingVisibleBoolean = false;
		boolean errorVisibleBoolean = false;

		// Example: setLoadingVisible(true) alone leaves the flags at 0x2. Then 0x2 & 0x9 and 0x2 &
		// 0xc are 0, while 0x2 & 0xa is 0x2. Only the indicator is touched, and the other two
		// views keep their current visibility.
		if ((dirtyFlags & 0x9L) != 0) {
			logoVisibleBoolean = ViewDataBinding.safeUnbox(logoVisible);
		}
		if ((dirtyFlags & 0xaL) != 0) {
			loadingVisibleBoolean = ViewDataBinding.safeUnbox(loadingVisible);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			errorVisibleBoolean = ViewDataBinding.safeUnbox(errorVisible);
		}
		if ((dirtyFlags & 0x9L) != 0) {
			ViewUtilsKt.setViewVisibility(this.mboundView1, logoVisibleBoolean, null);
		}
		if ((dirtyFlags & 0xaL) != 0) {
			ViewUtilsKt.setViewVisibility(this.mboundView3, loadingVisibleBoolean, null);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			ViewUtilsKt.setViewVisibility(this.errorButton, errorVisibleBoolean, null);
		}
	}

}
