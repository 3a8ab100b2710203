/*
 * Base binding that holds one ViewGroup container. The 0 passed to ViewDataBinding means no
 * observable fields are watched.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class CommentsBaseBinding extends ViewDataBinding {

	public final ViewGroup container;

	public CommentsBaseBinding(Object bindingComponent, View root,
							   ViewGroup bindingContainer) {
		super(bindingComponent, root, 0);
		this.container = bindingContainer;
	}

}
