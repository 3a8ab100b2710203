/*
 * Abstract data-binding holder for a standard teaser inside a ConstraintLayout. It holds an image
 * and a logo, a video duration label, a teaser label, catchword, title and body texts, a separator
 * and a frame for a live-event view. Subclasses find the ten views and pass them to the
 * constructor, which keeps them in final fields, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

public abstract class TeaserStandardBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView bodyText;

  public final TextView catchwordText;

  public final ConstraintLayout container;

  public final ImageView image;

  public final ImageView imageLogo;

  public final TeaserLabelView labelView;

  /**
   * Typed as a plain View, so any view class can serve as the separator.
   */
  public final View separatorView;

  public final FrameLayout daltaTixContainer;

  public final TextView titleText;

  public final VideoDurationLabelTextView videoDurationLabel;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The ten parameters come in an order different from the fields. Several share the TextView or
   * ImageView type, so a swap compiles but binds the wrong view.
   */
  public TeaserStandardBaseBinding(Object _bindingComponent, View _root,
      TextView bodyText, ImageView imageLogo, TextView titleText,
      ConstraintLayout container, ImageView image,
      VideoDurationLabelTextView videoDurationLabel, TeaserLabelView labelView,
      View separatorView, FrameLayout daltaTixContainer,
      TextView catchwordText) {
    // Local field count 0: no observable fields are watched.
    super(_bindingComponent, _root, 0);
    this.bodyText = bodyText;
    this.imageLogo = imageLogo;
    this.titleText = titleText;
    this.container = container;
    this.image = image;
    this.videoDurationLabel = videoDurationLabel;
    this.labelView = labelView;
    this.separatorView = separatorView;
    this.daltaTixContainer = daltaTixContainer;
    this.catchwordText = catchwordText;
  }
}
