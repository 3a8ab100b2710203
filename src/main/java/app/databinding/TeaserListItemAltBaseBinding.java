/*
 * Holds the views of a teaser list item as final fields: catchword, title and commercial texts, an
 * image with its video duration label, a commercial logo, a label, a FrameLayout for live-event
 * content, a bottom barrier Space, two separators and the container ConstraintLayout. A subclass
 * passes them in the constructor's order. Unlike TeaserListItemBaseBinding, it has two separator
 * views where that type has a last-modified text, so one cannot stand in for the other.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;
import androidx.databinding.ViewDataBinding;

public abstract class TeaserListItemAltBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final TextView catchwordText;

  public final Space bottomBarrierSpace;

  public final ImageView commercialLogoImage;

  public final TextView commercialText;

  public final ConstraintLayout containerLayout;

  public final ImageView image;

  public final VideoDurationLabelTextView imageVideoDurationLabel;

  public final TeaserLabelView label;

  public final View separatorView;

  public final FrameLayout daltaTixEventContainer;

  public final View bottomSeparatorView;

  public final TextView titleText;

  static {
    STABILITY = 0;
  }

  /**
   * Several parameters share the TextView and View types, so a subclass that swaps two of them
   * still compiles and only shows the wrong view at run time.
   */
  public TeaserListItemAltBaseBinding(Object bindingComponent, View root,
      TextView catchwordText, Space bottomBarrierSpace, ImageView commercialLogoImage,
      TextView commercialText, ConstraintLayout containerLayout, ImageView image,
      VideoDurationLabelTextView imageVideoDurationLabel, TeaserLabelView label, View separatorView,
      FrameLayout daltaTixEventContainer, View bottomSeparatorView, TextView titleText) {
    // 0 observable fields, so no change listeners are kept by this binding.
    super(bindingComponent, root, 0);
    this.catchwordText = catchwordText;
    this.bottomBarrierSpace = bottomBarrierSpace;
    this.commercialLogoImage = commercialLogoImage;
    this.commercialText = commercialText;
    this.containerLayout = containerLayout;
    this.image = image;
    this.imageVideoDurationLabel = imageVideoDurationLabel;
    this.label = label;
    this.separatorView = separatorView;
    this.daltaTixEventContainer = daltaTixEventContainer;
    this.bottomSeparatorView = bottomSeparatorView;
    this.titleText = titleText;
  }
}
