/*
 * Sets the texts of PushSettingsBaseBinding's six SwitchViews. mapBindings locates every view by
 * its binding tag, and the constructor clears those tags and registers on the root.
 * executeBindings() applies the string resources only when bit 0, set by invalidateAll(), was
 * dirty.
 */
package ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import ch.blick.news.fr.R;
import ch.blick.news.ui.customview.SwitchView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public final class PushSettingsBinding extends PushSettingsBaseBinding  {

	public long mDirtyFlags = -1L;

	public PushSettingsBinding(DataBindingComponent bindingComponent, View root) {
		// With viewIds null, all seven slots come from binding tags: slot 0 for the
		// NestedScrollView root and slots 1–6 for the switches.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
	}

	private PushSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 6 goes to otherSwitch and slot 5 to tennisSwitch, the reverse of their parameter
		// order.
		super(bindingComponent, root, (SwitchView) bindings[1], (SwitchView) bindings[2], (SwitchView) bindings[3], (SwitchView) bindings[4], (SwitchView) bindings[6], (SwitchView) bindings[5]);
		((NestedScrollView) bindings[0]).setTag(null);
		this.newsSwitch.setTag(null);
		this.sportSwitch.setTag(null);
		this.footballSwitch.setTag(null);
		this.hockeySwitch.setTag(null);
		this.otherSwitch.setTag(null);
		this.tennisSwitch.setTag(null);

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
		// Only invalidateAll() sets bit 0, and nothing else sets any bit. The texts are therefore
		// rewritten on each full refresh and left alone otherwise.
		if ((dirtyFlags & 0x1L) != 0) {
			// Each string is read from the switch's own Resources at bind time, so it follows that
			// view's context.
			this.newsSwitch.setMessage(this.newsSwitch.getResources().getString(R.string.push_notifications_news_message));
			this.newsSwitch.setSubtitle(this.newsSwitch.getResources().getString(R.string.push_notifications_news_subtitle));
			this.newsSwitch.setTitle(this.newsSwitch.getResources().getString(R.string.push_notifications_news));
			this.sportSwitch.setMessage(this.sportSwitch.getResources().getString(R.string.push_notifications_sport_message));
			this.sportSwitch.setSubtitle(this.sportSwitch.getResources().getString(R.string.push_notifications_sport_subtitle));
			this.sportSwitch.setTitle(this.sportSwitch.getResources().getString(R.string.push_notifications_sport));
			// The four sport subtopic switches get only a title, while news and sport also get a
			// message and a subtitle.
			this.footballSwitch.setTitle(this.footballSwitch.getResources().getString(R.string.push_notifications_sport_football));
			this.hockeySwitch.setTitle(this.hockeySwitch.getResources().getString(R.string.push_notifications_sport_hockey));
			this.otherSwitch.setTitle(this.otherSwitch.getResources().getString(R.string.push_notifications_sport_other));
			this.tennisSwitch.setTitle(this.tennisSwitch.getResources().getString(R.string.push_notifications_sport_tennis));
		}
	}

}
