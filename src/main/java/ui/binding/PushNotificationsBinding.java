package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

import app.ui.util.ViewUtilsKt;
import e1.c_2;
import e1.e_2;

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

	public PushNotificationsBinding(c_2 bindingComponent, View root) {
		this(bindingComponent, root, e_2.i(bindingComponent, root, 6, null, viewIds));
	}

	private PushNotificationsBinding(c_2 bindingComponent, View root, Object[] bindings) {
		// The root view in slot 0 doubles as the container field, and slot 1 stays a local field
		// because it has no id in viewIds.
		super(bindingComponent, root, (TextView) bindings[2], (LinearLayout) bindings[5], (MaterialButton) bindings[4], (LinearLayout) bindings[0]);
		this.mboundView1 = (LinearLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.container.setTag(null);

		root.setTag(R.id.dataBinding, this);
		g();
	}

	@Override
	public void g() {
		synchronized(this) {
				// Bit 1 is the refresh bit and bit 0 is set by setEnabled; the mask 0x3 in b()
				// covers both.
				mDirtyFlags = 0x2L;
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
	public void setEnabled(Boolean Enabled) {
		this.mEnabled = Enabled;
		synchronized(this) {
			// Marks only the enabled value; a() and k() then request the rebind.
			mDirtyFlags |= 0x1L;
		}
		a();
		k();
	}

	@Override
	public void b() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.Boolean enabled = this.mEnabled;
		boolean enabledBoolean = false;

		// Unboxed through e_2.l, so mEnabled may be null when this runs.
		if ((dirtyFlags & 0x3L) != 0) {
			enabledBoolean = e_2.l(enabled);
		}
		if ((dirtyFlags & 0x3L) != 0) {
			ViewUtilsKt.setViewVisibility(this.mboundView1, enabledBoolean, null);
		}
	}

}
