/*
 * Abstract binding holding a loading indicator and a retry button, with a static helper that
 * inflates the commenting footer item layout and returns its binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import com.google.android.material.button.MaterialButton;

public abstract class LoadingRetryBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final LoadingIndicatorView progressBar;

  public final MaterialButton retryButton;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public LoadingRetryBindingBase(View _root, LoadingIndicatorView progressBar,
      MaterialButton retryButton, Object _bindingComponent) {
    // Moves the component argument to the front, as the ViewDataBinding constructor expects. The 0
    // means no observable local fields, as LOCAL_FIELD_COUNT states.
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  /**
   * Inflates commenting_footer_view_item into the parent (or only against it) and returns its binding.
   */
  public static LoadingRetryBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The final null means inflation uses no DataBindingComponent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.commenting_footer_view_item, root, attachToRoot, null);
  }
}
