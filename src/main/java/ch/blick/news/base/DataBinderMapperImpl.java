/*
 * Maps a layout id from the data binding framework to a generated binding for two share bottom
 * sheet layouts. layoutCodes turns each known id into a small index. The single-view getDataBinder
 * checks the root view's tag against that layout's expected tag string and builds the matching
 * binding. collectDependencies hands the framework the library's base adapter mapper as another
 * mapper to consult.
 */
package ch.blick.news.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.blick.news.fr.R;

import app.ui.util.ShareBottomSheetDialogItemBinding;
import app.ui.util.ShareBottomSheetFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Layout resource id -> index of the binding created for it
  public static final SparseIntArray layoutCodes = new SparseIntArray(2);

  static {
    layoutCodes.put(R.layout.fragment_share_bottom_sheet, 1);
    layoutCodes.put(R.layout.share_bottom_sheet_dialog_item, 2);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, so any layout other than these
    // two skips every check and yields null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before the switch, so a known layout whose root view has no tag fails
      // here rather than in a tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_share_bottom_sheet_0".equals(tag)) {
            return new ShareBottomSheetFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_bottom_sheet is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/share_bottom_sheet_dialog_item_0".equals(tag)) {
            return new ShareBottomSheetDialogItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for share_bottom_sheet_dialog_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before views[0] is read, so no index exception is thrown.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
