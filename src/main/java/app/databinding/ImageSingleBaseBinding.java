/*
 * Holds eight views of an image layout as final fields: the image, the caption and credit texts,
 * two guidelines, a separator, an inner ConstraintLayout and the outer FrameLayout. A subclass
 * passes them in the constructor's order, in which the FrameLayout comes seventh, after the
 * guidelines.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding;

public abstract class ImageSingleBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final FrameLayout frameLayout;

  public final TextView captionText;

  public final ConstraintLayout containerLayout;

  public final TextView creditText;

  public final ImageView imageView;

  public final Guideline infoLeftGuideline;

  public final Guideline infoRightGuideline;

  public final View separatorView;

  static {
    STABILITY = 0;
  }

  public ImageSingleBaseBinding(Object bindingComponent, View root,
      TextView captionText, ConstraintLayout containerLayout,
      TextView creditText, ImageView imageView, Guideline infoLeftGuideline,
      Guideline infoRightGuideline, FrameLayout frameLayout, View separatorView) {
    // The 0 means ViewDataBinding tracks no observable fields and keeps no listeners for this
    // binding.
    super(bindingComponent, root, 0);
    this.frameLayout = frameLayout;
    this.captionText = captionText;
    this.containerLayout = containerLayout;
    this.creditText = creditText;
    this.imageView = imageView;
    this.infoLeftGuideline = infoLeftGuideline;
    this.infoRightGuideline = infoRightGuideline;
    this.separatorView = separatorView;
  }
}
