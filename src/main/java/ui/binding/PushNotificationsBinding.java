package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

import app.ui.util.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the push notification settings screen; mEnabled decides whether the view in slot 1 is
 * shown.
 */
@SuppressWarnings("unchecked")
public final class PushNotificationsBinding extends PushNotificationsBaseBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();
	static {
		viewIds.put(R.id.push_notifications_em_24_close_button, 2);
		viewIds.put(R.id.push_notifications_em_24_container, 3);
		viewIds.put(R.id.push_notifications_em_24_system_settings_banner_button, 4);
		viewIds.put(R.id.push_notifications_em_24_groups_container, 5);
	}

	public long mDirtyFlags = -1L;

	public final LinearLayout mboundView1;

	public PushNotificationsBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
	}

	private PushNotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The container field holds the view in slot 3, and slot 1 stays a local field
		// because it has no id in viewIds.
		super(bindingComponent, root, (TextView) bindings[2], (LinearLayout) bindings[5], (MaterialButton) bindings[4], (LinearLayout) bindings[3]);
		this.mboundView1 = (LinearLayout) bindings[1];
		this.mboundView1.setTag(null);
		root.setTag(null);

		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 1 is the refresh bit and bit 0 is set by setEnabled; the mask 0x3 in executeBindings()
				// covers both.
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
			// Marks only the enabled value; notifyChange() and requestRebind() then request the rebind.
			mDirtyFlags |= 0x1L;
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
		java.lang.Boolean enabled = this.mEnabled;
		boolean enabledBoolean = false;

		// Unboxed through ViewDataBinding.safeUnbox, so mEnabled may be null when this runs.
		if ((dirtyFlags & 0x3L) != 0) {
			enabledBoolean = ViewDataBinding.safeUnbox(enabled);
		}
		if ((dirtyFlags & 0x3L) != 0) {
			ViewUtilsKt.setViewVisibility(this.mboundView1, enabledBoolean, null);
		}
	}

}
