/*
 * Holds eleven views of a teaser list item as final fields, filled once by a subclass constructor
 * that pulls them out of the inflated tree. Besides the texts, image and label, it keeps a
 * FrameLayout for live-event content, a bottom barrier Space and the container ConstraintLayout.
 * Nothing here binds data.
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

public abstract class TeaserListItemBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final TextView catchwordText;

  public final Space bottomBarrierSpace;

  public final ImageView commercialLogoImage;

  public final TextView commercialText;

  public final ConstraintLayout containerLayout;

  public final ImageView image;

  public final VideoDurationLabelTextView imageVideoDurationLabel;

  public final TeaserLabelView label;

  public final TextView lastModifiedText;

  public final FrameLayout daltaTixEventContainer;

  public final TextView titleText;

  static {
    STABILITY = 0;
  }

  /**
   * Parameter order is fixed. A subclass must pass the views in exactly this order, since five
   * share the TextView type and a swap would still compile.
   */
  public TeaserListItemBaseBinding(Object bindingComponent, View root,
      TextView catchwordText, Space bottomBarrierSpace, ImageView commercialLogoImage,
      TextView commercialText, ConstraintLayout containerLayout, ImageView image,
      VideoDurationLabelTextView imageVideoDurationLabel, TeaserLabelView label,
      TextView lastModifiedText, FrameLayout daltaTixEventContainer, TextView titleText) {
    // 0 observable local fields: no listeners are registered for this binding.
    super(bindingComponent, root, 0);
    this.catchwordText = catchwordText;
    this.bottomBarrierSpace = bottomBarrierSpace;
    this.commercialLogoImage = commercialLogoImage;
    this.commercialText = commercialText;
    this.containerLayout = containerLayout;
    this.image = image;
    this.imageVideoDurationLabel = imageVideoDurationLabel;
    this.label = label;
    this.lastModifiedText = lastModifiedText;
    this.daltaTixEventContainer = daltaTixEventContainer;
    this.titleText = titleText;
  }
}
