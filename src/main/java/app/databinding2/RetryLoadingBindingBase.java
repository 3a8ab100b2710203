/*
 * Abstract binding holding a loading indicator and a retry button. It has the same fields and
 * constructor argument order as LoadingRetryBindingBase but no inflate helper.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import com.google.android.material.button.MaterialButton;

public abstract class RetryLoadingBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final LoadingIndicatorView progressBar;

  public final MaterialButton retryButton;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public RetryLoadingBindingBase(View _root, LoadingIndicatorView progressBar,
      MaterialButton retryButton, Object _bindingComponent) {
    // The component argument comes last here and moves to the front for ViewDataBinding. The 0
    // means no observable local fields.
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }
}
