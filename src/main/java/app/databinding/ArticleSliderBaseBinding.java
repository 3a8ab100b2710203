/*
 * Base binding for an article slider view. It keeps final references to the title, the two images,
 * the pager inside its scrolling host and the layout views around them. A subclass finds the views
 * and passes them in, and nothing here sets view content.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import ch.blick.news.base.ui.NestedScrollableHost;

public abstract class ArticleSliderBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int FIELD_COUNT = 0;

  public final Barrier barrier;

  public final FrameLayout container;

  public final ConstraintLayout layout;

  public final ImageView primaryImage;

  public final NestedScrollableHost scrollableHost;

  public final ImageView secondaryImage;

  public final TextView titleText;

  public final ViewPager2 viewPager;

  /**
   * The parameters come in a different order from the field declarations, so a caller must follow
   * this signature and not the field list.
   */
  public ArticleSliderBaseBinding(Object _bindingComponent, View _root, ImageView primaryImage,
                                  ImageView secondaryImage, ConstraintLayout layout,
                                  Barrier barrier, TextView titleText,
                                  NestedScrollableHost scrollableHost, FrameLayout container,
                                  ViewPager2 viewPager) {
    // A FIELD_COUNT of 0 means the base class watches no observable fields.
    super(_bindingComponent, _root, FIELD_COUNT);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.layout = layout;
    this.barrier = barrier;
    this.titleText = titleText;
    this.scrollableHost = scrollableHost;
    this.container = container;
    this.viewPager = viewPager;
  }
}
