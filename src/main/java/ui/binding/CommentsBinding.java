/*
 * Binds a ConstraintLayout-rooted layout whose only named view, recycler_comments, becomes the
 * container field. The constructor maps two slots, clears the root's mapping tag, registers itself
 * on the root and schedules a first pass. That pass only resets the flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public final class CommentsBinding extends CommentsBaseBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();
	static {
		viewIds.put(R.id.recycler_comments, 1);
	}

	public long mDirtyFlags = -1L;

	public CommentsBinding(DataBindingComponent bindingComponent, View root) {
		// There are 2 slots: slot 0 for the tagged root layout and slot 1 for the single id in
		// viewIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
	}

	private CommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The RecyclerView is stored in a ViewGroup field, so code that reads container must cast
		// it back to use RecyclerView methods.
		super(bindingComponent, root, (RecyclerView) bindings[1]);
		((ConstraintLayout) bindings[0]).setTag(null);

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
		// With nothing to bind, this pass only clears the flags so hasPendingBindings() returns false.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

}
