/*
 * Base binding holding six SwitchView toggles: news and sport, then football, hockey, other and
 * tennis. Each field is final and is set once from the views that a subclass maps.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import ch.blick.news.ui.customview.SwitchView;

import androidx.databinding.ViewDataBinding;

public abstract class PushSettingsBaseBinding extends ViewDataBinding {

	public static final int NONE = 0;

	public final SwitchView newsSwitch;

	public final SwitchView sportSwitch;

	public final SwitchView footballSwitch;

	public final SwitchView hockeySwitch;

	public final SwitchView otherSwitch;

	public final SwitchView tennisSwitch;

	public PushSettingsBaseBinding(Object bindingComponent, View root,
								   SwitchView bindingNewsSwitch,
								   SwitchView bindingSportSwitch,
								   SwitchView bindingFootballSwitch,
								   SwitchView bindingHockeySwitch,
								   SwitchView bindingOtherSwitch,
								   SwitchView bindingTennisSwitch) {
		// The 0 means no observable fields are watched, so the switch texts change only when a
		// subclass's executeBindings() sets them.
		super(bindingComponent, root, 0);
		this.newsSwitch = bindingNewsSwitch;
		this.sportSwitch = bindingSportSwitch;
		this.footballSwitch = bindingFootballSwitch;
		this.hockeySwitch = bindingHockeySwitch;
		// The parameter order differs from the slot order in PushSettingsBinding, where
		// otherSwitch is slot 6 and tennisSwitch is slot 5.
		this.otherSwitch = bindingOtherSwitch;
		this.tennisSwitch = bindingTennisSwitch;
	}

	/**
	 * Inflates fragment_push_notifications into the parent (or only against it) and returns its binding.
	 */
	public static PushSettingsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_push_notifications, root, attachToRoot, null);
	}
}
