/*
 * Base binding for the title layout, holding one SectionHeaderView. The static inflate returns the
 * binding built for R.layout.title.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public abstract class TitleBinding extends androidx.databinding.ViewDataBinding {
  public static final int FIELD_COUNT = 0;

  public final SectionHeaderView sectionHeader;

  public TitleBinding(Object _bindingComponent, View _root,
                                  SectionHeaderView sectionHeader) {
    // With FIELD_COUNT 0, no observable fields are tracked, so the base class registers no change
    // listeners.
    super(_bindingComponent, _root, FIELD_COUNT);
    this.sectionHeader = sectionHeader;
  }

    /**
     * Inflates the title layout; the data-binding mapper makes the binding of its root.
     */
    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.title, root, attachToRoot, null);
    }
}
