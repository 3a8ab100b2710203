/*
 * Abstract binding for the search screen. It keeps six view references, passed in by a subclass,
 * under field names that start with search.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.news.search.ui.header.SearchHeaderView;
import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class SearchBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final ErrorScreenView searchErrorScreen;

  public final SearchHeaderView searchHeader;

  public final LoadingIndicatorView searchLoadingIndicator;

  public final TextView searchNoResultsTextView;

  public final MaterialToolbar searchToolbar;

  public final WidgetRecyclerView searchWidgetRecyclerView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The parameters have shorter names than the fields; for example, errorScreen is stored as
   * searchErrorScreen. Each view is stored unchanged.
   */
  public SearchBindingBase(Object _bindingComponent, View _root,
      ErrorScreenView errorScreen, SearchHeaderView searchHeader,
      LoadingIndicatorView loadingIndicator, TextView noResultsText, MaterialToolbar toolbar,
      WidgetRecyclerView recyclerView) {
    // The 0 means no observable local fields, matching LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.searchErrorScreen = errorScreen;
    this.searchHeader = searchHeader;
    this.searchLoadingIndicator = loadingIndicator;
    this.searchNoResultsTextView = noResultsText;
    this.searchToolbar = toolbar;
    this.searchWidgetRecyclerView = recyclerView;
  }
}
