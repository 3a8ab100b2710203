/*
 * Resolves four layout ids to their generated view bindings, for either a single root view or an
 * array of root views. Both getDataBinder overloads look the id up in layoutCodes, require a tag
 * on the first view, compare that tag with the layout's expected tag string and then build the
 * binding. A tag that does not match throws IllegalArgumentException, while an id not in the table
 * returns null. collectDependencies lists the library base adapter mapper and the base package's
 * mapper, so the framework can consult those too.
 */
package ch.blick.news.blickUiComponents;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.blick.news.fr.R;

import java.util.ArrayList;
import java.util.List;

import app.commenting.view.CommentingAnswerViewBinding;
import app.commenting.view.CommentingCommentViewBinding;
import app.commenting.view.RegWallContentBlockerDialogViewBinding;
import app.commenting.view.SectionHeaderViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Layout resource id -> index of the binding created for it
  public static final SparseIntArray layoutCodes = new SparseIntArray(4);

  static {
    layoutCodes.put(R.layout.commenting_answer_view, 1);
    layoutCodes.put(R.layout.commenting_comment_view, 2);
    layoutCodes.put(R.layout.reg_wall_content_blocker_dialog_view, 3);
    layoutCodes.put(R.layout.section_header_view, 4);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: the section_header_view id reads as 4, and with the tag
    // "layout/section_header_view_0" case 4 returns a SectionHeaderViewBinding; any other tag
    // string throws.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag throws a RuntimeException instead of returning null, because the id has
      // already been recognized as one of these layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/commenting_answer_view_0".equals(tag)) {
            // The single view is wrapped in a one-element array, so each binding here is built
            // through the same View[] constructor that the array overload uses.
            return new CommentingAnswerViewBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for commenting_answer_view is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/commenting_comment_view_0".equals(tag)) {
            return new CommentingCommentViewBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for commenting_comment_view is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/reg_wall_content_blocker_dialog_view_0".equals(tag)) {
            return new RegWallContentBlockerDialogViewBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reg_wall_content_blocker_dialog_view is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/section_header_view_0".equals(tag)) {
            return new SectionHeaderViewBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for section_header_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returning null for an empty array keeps views[0] below from throwing
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag picks the case; the other views in the array are passed on to
      // the binding without being checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/commenting_answer_view_0".equals(tag)) {
            return new CommentingAnswerViewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for commenting_answer_view is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/commenting_comment_view_0".equals(tag)) {
            return new CommentingCommentViewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for commenting_comment_view is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/reg_wall_content_blocker_dialog_view_0".equals(tag)) {
            return new RegWallContentBlockerDialogViewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for reg_wall_content_blocker_dialog_view is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/section_header_view_0".equals(tag)) {
            return new SectionHeaderViewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for section_header_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances rather than sharing cached ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ch.blick.news.base.DataBinderMapperImpl());
    return result;
  }
}
