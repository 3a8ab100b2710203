/*
 * Concrete binding for the story content layout, whose only mapped view is the media frame
 * container at slot 0. On construction it clears that view's binding tag, stores itself on the
 * root and marks itself dirty. With no variables, executeBindings only clears the flags.
 */
package app.databinding2;

import android.view.View;

import ch.blick.news.fr.R;

public final class ArticleContentStoryBindingImpl extends ArticleContentStoryBinding {
    public long dirtyFlags = -1L;

    public ArticleContentStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot and no id map, so the container is found through its binding tag.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ArticleContentStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
        );

        // Clears the binding tag that mapBindings used to place this view in the array.
        this.mediaDialogFrameContainer.setTag(null);

        // Stores this binding on the root so the library can return it when asked for that view's
        // binding.
        root.setTag(R.id.dataBinding, this);
        // invalidate all
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Any non-zero value keeps hasPendingBindings true until the next executeBindings
                // clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
