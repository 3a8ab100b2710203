/*
 * Resolves the eight layout ids in layoutCodes to generated bindings, picking each binding by the
 * small index the table gives it. The single-view getDataBinder handles all eight indices, and the
 * array overload handles a subset of them. In both overloads the first view must carry a tag equal
 * to the layout's expected tag string, or an exception is thrown. collectDependencies returns five
 * further mappers for the framework to consult, starting with the library's base adapter mapper.
 */
package ch.blick.news.cydevo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.blick.news.fr.R;

import databinding.BitesFastlaneErrorBindingImpl;
import databinding.BitesFastlaneItemBindingImpl;
import databinding.BitesFastlanePlaceholderBindingImpl;
import databinding.BitesFastlaneButtonBindingImpl;
import databinding.BitesFastlaneStatusBindingImpl;
import databinding.BitesFastlaneOnboardingBindingImpl;
import databinding.BitesFastlaneFrameBindingImpl;
import databinding.FragmentBitesFastlaneBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; layoutCodes is static and filled once when the class is initialized, so
 * all instances share the same table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Layout resource id -> index of the binding created for it
  public static final SparseIntArray layoutCodes = new SparseIntArray(8);

  static {
    layoutCodes.put(R.layout.bites_fastlane_bite_view, 1);
    layoutCodes.put(R.layout.bites_fastlane_controls, 2);
    layoutCodes.put(R.layout.bites_fastlane_controls_placeholder, 3);
    layoutCodes.put(R.layout.bites_fastlane_end_view, 4);
    layoutCodes.put(R.layout.bites_fastlane_error, 5);
    layoutCodes.put(R.layout.bites_fastlane_onboarding, 6);
    layoutCodes.put(R.layout.bites_fastlane_lorrono_ad_view, 7);
    layoutCodes.put(R.layout.fragment_bites_fastlane, 8);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: the bites_fastlane_controls_placeholder id reads as 3, and with the tag
    // "layout/bites_fastlane_controls_placeholder_0" case 3 returns a
    // BitesFastlanePlaceholderBindingImpl; an id never put into the table reads as 0 and returns
    // null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every known layout id needs a tag, so an untagged root view of any of these eight layouts
      // fails here, before its index is looked at.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/bites_fastlane_bite_view_0".equals(tag)) {
            // Cases 1, 2, 4 and 5 wrap the view in a one-element array, the same form the array
            // overload passes to these four classes; cases 3, 6, 7 and 8 pass the View itself.
            return new BitesFastlaneErrorBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bites_fastlane_bite_view is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/bites_fastlane_controls_0".equals(tag)) {
            return new BitesFastlaneItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bites_fastlane_controls is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/bites_fastlane_controls_placeholder_0".equals(tag)) {
            return new BitesFastlanePlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bites_fastlane_controls_placeholder is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/bites_fastlane_end_view_0".equals(tag)) {
            return new BitesFastlaneButtonBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bites_fastlane_end_view is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/bites_fastlane_error_0".equals(tag)) {
            return new BitesFastlaneStatusBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bites_fastlane_error is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/bites_fastlane_onboarding_0".equals(tag)) {
            return new BitesFastlaneOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bites_fastlane_onboarding is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/bites_fastlane_lorrono_ad_view_0".equals(tag)) {
            return new BitesFastlaneFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bites_fastlane_partner_ad_view is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_bites_fastlane_0".equals(tag)) {
            return new FragmentBitesFastlaneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bites_fastlane is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before the tag on views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the whole array is passed to the binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only indices 1, 2, 4 and 5 have cases here, so a tagged first view for layouts 3, 6, 7 or
      // 8 leaves the switch and returns null instead of throwing.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/bites_fastlane_bite_view_0".equals(tag)) {
            return new BitesFastlaneErrorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bites_fastlane_bite_view is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/bites_fastlane_controls_0".equals(tag)) {
            return new BitesFastlaneItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bites_fastlane_controls is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/bites_fastlane_end_view_0".equals(tag)) {
            return new BitesFastlaneButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bites_fastlane_end_view is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/bites_fastlane_error_0".equals(tag)) {
            return new BitesFastlaneStatusBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bites_fastlane_error is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the number of mappers added, and each call creates new instances of
    // all of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ch.blick.news.base.DataBinderMapperImpl());
    result.add(new ch.blick.news.blickUiComponents.DataBinderMapperImpl());
    result.add(new ch.blick.news.seldato.DataBinderMapperImpl());
    result.add(new ch.blick.news.widgets.DataBinderMapperImpl());
    return result;
  }
}
