/*
 * Abstract data-binding holder for the top_themen layout, a section header and a flexbox.
 * Subclasses pass both views to the constructor. The static inflate method lets the data-binding
 * library create the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

import com.google.android.flexbox.FlexboxLayout;

public abstract class ElreVanBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final FlexboxLayout flexboxLayout;

  public final SectionHeaderView sectionHeader;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ElreVanBaseBinding(Object _bindingComponent, View _root,
      SectionHeaderView sectionHeader,
      FlexboxLayout flexboxLayout) {
    // Local field count 0: no observable fields are watched.
    super(_bindingComponent, _root, 0);
    this.sectionHeader = sectionHeader;
    this.flexboxLayout = flexboxLayout;
  }

    /**
     * Inflates the top_themen layout; the data-binding mapper makes the binding of its root.
     */
    public static ElreVanBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the new view is returned
        // unattached.
        return inflateInternal(inflater, R.layout.top_themen, root, attachToRoot, null);
    }
}
