package app.databinding;

import android.view.View;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.fr.R;

/**
 * Binding whose root view is itself the section header, so no id map is needed.
 */
public final class SectionHeaderBinding3 extends SectionHeaderBaseBinding {
  public long mDirtyFlags = -1L;

  public SectionHeaderBinding3(e1.c_2 bindingComponent, View root) {
    super(bindingComponent, root,
        (SectionHeaderView) e1.e_2.i(bindingComponent, root, 1, null, null)[0]);
    this.sectionHeader.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks the binding dirty and schedules its first rebind.
    g();
  }

  @Override
  public final void g() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    k();
  }

  @Override
  public final boolean e() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void b() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
