package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.fr.R;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for a layout whose only bound view is the root FrameLayout. There are no variables, so a
 * rebind just clears the dirty flag.
 */
public final class ContainerBindingImpl extends FrameContainerBaseBinding {
	
	public long dirtyFlags = -1L;
	
	public ContainerBindingImpl(DataBindingComponent dataBindingComponent, View rootView) {
		// mapBindings is asked for one slot, and slot 0 is the root view, passed to the base as
		// containerBase.
		super(dataBindingComponent, rootView, ((FrameLayout) ViewDataBinding.mapBindings(dataBindingComponent, rootView, 1, null, null)[0]));

		this.frameContainerLayout.setTag(null);

		// The root is tagged with this binding so the view can be looked up to find its binding
		// again.
		rootView.setTag(R.id.dataBinding, this);

		invalidateAll();
	}
	
	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}
	
	/**
	 * Bit 1 is the only flag, and setting it makes hasPendingBindings report true until the next
	 * executeBindings.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}
}
