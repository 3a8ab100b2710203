/*
 * Concrete title binding with no id map. mapBindings is asked for one slot, which the constructor
 * casts to SectionHeaderView, so the header is the view at slot 0. It clears that view's plain
 * tag, stores itself on the root and marks one pending rebind that executeBindings clears.
 */
package app.databinding;

import android.view.View;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.fr.R;

public final class TitleBindingImpl extends TitleBinding {
  public long mDirtyFlags = -1L;

  public TitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root,
        (SectionHeaderView) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.sectionHeader.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
