/*
 * Binds dialog_debug_reset_welcome_ad, a LinearLayout-rooted layout with three text inputs, to the
 * DebugResetBaseBinding fields. inflate() builds it without a parent. The constructor maps four
 * slots, reorders them to fit the base parameters, registers on the root and schedules one pass
 * that only clears the flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ch.blick.news.fr.R;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public final class DebugResetSydaNoBinding extends DebugResetBaseBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();
	static {
		viewIds.put(R.id.dialog_debug_reset_welcome_ad_placement_alias_txt, 1);
		viewIds.put(R.id.dialog_debug_reset_welcome_ad_page_type_txt, 2);
		viewIds.put(R.id.dialog_debug_reset_welcome_ad_category_txt, 3);
	}

	public long mDirtyFlags = -1L;

	public DebugResetSydaNoBinding(DataBindingComponent bindingComponent, View root) {
		// There are four slots: 0 for the tagged LinearLayout and 1–3 for the ids in viewIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
	}

	private DebugResetSydaNoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slots run opposite to the parameters: slot 3 (category) is passed first and slot 1
		// (placement alias) last. Swapping them would put each input in the wrong field.
		super(bindingComponent, root, (TextInputEditText) bindings[3], (TextInputEditText) bindings[2], (TextInputEditText) bindings[1]);
		((LinearLayout) bindings[0]).setTag(null);

		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	/**
	 * Inflates dialog_debug_reset_welcome_ad without a parent and returns its binding.
	 */
	public static DebugResetSydaNoBinding inflate(LayoutInflater inflater) {
		// Passing null and false builds the view with no parent, so the caller has to attach it
		// wherever it is shown.
		return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_debug_reset_welcome_ad, null, false, null);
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
		synchronized(this) {
			// With nothing to bind, this pass only clears the dirty flags so hasPendingBindings() reports false
			// afterwards.
			mDirtyFlags = 0;
		}
	}

}
