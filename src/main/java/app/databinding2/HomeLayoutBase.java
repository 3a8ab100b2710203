/*
 * Abstract binding base for a home layout that stores twelve view references passed in by a
 * subclass constructor, from the bottom navigation and app bar through the toolbar and widget
 * recycler view. It binds no variables and tracks no observable fields; any binding logic lives in
 * subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationView;
import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout;
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class HomeLayoutBase extends ViewDataBinding {
  /**
   * Zero, matching the 0 passed to the ViewDataBinding constructor: no observable fields are
   * registered for change listeners.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final NewsBottomNavigationView bottomNavigation;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final ErrorScreenView errorScreen;

  public final ImmersiveTabLayout immersiveTabLayout;

  public final ImmersiveToolbar immersiveToolbar;

  public final View contentView;

  public final FrameLayout container;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final MaterialToolbar toolbar;

  public final WidgetRecyclerView widgetRecyclerView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Assigns each argument unchanged to the field of the same name. The contentView parameter is a
   * plain View and accepts any view, so the compiler cannot catch a wrong argument in that
   * position.
   */
  public HomeLayoutBase(Object _bindingComponent, View _root,
      NewsBottomNavigationView bottomNavigation, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
      ErrorScreenView errorScreen, ImmersiveTabLayout immersiveTabLayout,
      ImmersiveToolbar immersiveToolbar, View contentView, FrameLayout container,
      SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar,
      WidgetRecyclerView widgetRecyclerView) {
    super(_bindingComponent, _root, 0);
    this.bottomNavigation = bottomNavigation;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.errorScreen = errorScreen;
    this.immersiveTabLayout = immersiveTabLayout;
    this.immersiveToolbar = immersiveToolbar;
    this.contentView = contentView;
    this.container = container;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.widgetRecyclerView = widgetRecyclerView;
  }
}
