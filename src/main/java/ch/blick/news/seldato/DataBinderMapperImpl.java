/*
 * Resolves nine layout ids to generated bindings through the index that layoutCodes gives each id.
 * The single-view getDataBinder covers all nine indices. The array overload covers every index
 * except 1 and 7; those leave its switch and return null. Each case accepts the view only when the
 * first view's tag equals that layout's expected tag string, and otherwise throws
 * IllegalArgumentException; a missing tag throws RuntimeException. collectDependencies returns the
 * library base adapter mapper plus two other module mappers for the framework to consult.
 */
package ch.blick.news.seldato;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.blick.news.fr.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding3.PlayerControlsBinding;
import app.databinding3.CardActionBinding;
import app.databinding3.SummaryBinding;
import app.databinding3.ProgressBinding;
import app.databinding3.ThumbnailBinding;
import app.databinding3.RecommendationsItemViewBinding;
import app.databinding3.RecommendationsViewBinding;
import app.databinding3.VideoDurationLogoBinding;
import app.databinding3.VideoPlayerBinding;

/**
 * Holds no instance state; the static layoutCodes table is filled once when the class is
 * initialized and shared by every instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Layout resource id -> index of the binding created for it
  public static final SparseIntArray layoutCodes = new SparseIntArray(9);

  static {
    // Indices start at 1 because SparseIntArray.get reports a missing key as 0, which both lookups
    // below treat as a layout this mapper does not handle.
    layoutCodes.put(R.layout.blick_tv_player_view, 1);
    layoutCodes.put(R.layout.controls_view, 2);
    layoutCodes.put(R.layout.error_view, 3);
    layoutCodes.put(R.layout.graphics_view, 4);
    layoutCodes.put(R.layout.ima_controls_view, 5);
    layoutCodes.put(R.layout.live_button, 6);
    layoutCodes.put(R.layout.recommendations_item_view, 7);
    layoutCodes.put(R.layout.recommendations_view, 8);
    layoutCodes.put(R.layout.video_duration_logo, 9);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: the video_duration_logo id reads as 9, and with the tag
    // "layout/video_duration_logo_0" case 9 returns a VideoDurationLogoBinding; an unknown id
    // reads as 0 and goes straight to null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // This check runs for any recognized id before the switch, so an untagged view fails with
      // this message rather than with a case's invalid-tag message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Cases 1 and 7 pass the bare View to their bindings, while the other seven wrap it in a
          // one-element array, the same form the array overload uses for those classes.
          if ("layout/blick_tv_player_view_0".equals(tag)) {
            return new VideoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for blick_tv_player_view is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/controls_view_0".equals(tag)) {
            return new PlayerControlsBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for controls_view is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/error_view_0".equals(tag)) {
            return new CardActionBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for error_view is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/graphics_view_0".equals(tag)) {
            return new SummaryBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for graphics_view is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/ima_controls_view_0".equals(tag)) {
            return new ProgressBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ima_controls_view is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/live_button_0".equals(tag)) {
            return new ThumbnailBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for live_button is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/recommendations_item_view_0".equals(tag)) {
            return new RecommendationsItemViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommendations_item_view is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/recommendations_view_0".equals(tag)) {
            return new RecommendationsViewBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for recommendations_view is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/video_duration_logo_0".equals(tag)) {
            return new VideoDurationLogoBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for video_duration_logo is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag selects the binding; all the views are passed on as given.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Recognized ids with index 1 or 7 have no case here, so once the tag is present they fall
      // through to null.
      switch(localizedLayoutId) {
        case  2: {
          if ("layout/controls_view_0".equals(tag)) {
            return new PlayerControlsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for controls_view is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/error_view_0".equals(tag)) {
            return new CardActionBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for error_view is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/graphics_view_0".equals(tag)) {
            return new SummaryBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for graphics_view is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/ima_controls_view_0".equals(tag)) {
            return new ProgressBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for ima_controls_view is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/live_button_0".equals(tag)) {
            return new ThumbnailBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for live_button is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/recommendations_view_0".equals(tag)) {
            return new RecommendationsViewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for recommendations_view is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/video_duration_logo_0".equals(tag)) {
            return new VideoDurationLogoBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for video_duration_logo is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added, and new instances are built on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ch.blick.news.base.DataBinderMapperImpl());
    result.add(new ch.blick.news.blickUiComponents.DataBinderMapperImpl());
    return result;
  }
}
