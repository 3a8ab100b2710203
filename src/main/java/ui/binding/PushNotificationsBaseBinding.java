/*
 * Base binding for dialog_push_notifications_em_24. It holds the close TextView, the groups and
 * outer LinearLayouts and the system settings button, plus an mEnabled value that a subclass
 * applies through setEnabled().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class PushNotificationsBaseBinding extends ViewDataBinding {

	public static final int NONE = 0;

	public final TextView closeButton;

	/**
	 * Writing mEnabled directly marks nothing dirty, so only setEnabled() or invalidateAll() makes
	 * the next pass apply it.
	 */
	public Boolean mEnabled;
	public final LinearLayout groupsContainer;

	public final MaterialButton systemSettingsButton;

	public final LinearLayout container;

	public PushNotificationsBaseBinding(Object bindingComponent, View root,
										TextView bindingCloseButton,
										LinearLayout bindingGroupsContainer,
										MaterialButton bindingSystemSettingsButton,
										LinearLayout bindingContainer) {
		// The 0 means no observable local fields are watched.
		super(bindingComponent, root, 0);
		this.closeButton = bindingCloseButton;
		this.groupsContainer = bindingGroupsContainer;
		this.systemSettingsButton = bindingSystemSettingsButton;
		this.container = bindingContainer;
	}
	public abstract void setEnabled(Boolean Enabled);

	/**
	 * Inflates dialog_push_notifications_em_24 into the parent (or only against it) and returns its binding.
	 */
	public static PushNotificationsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_push_notifications_em_24, root, attachToRoot, null);
	}
}
