package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

/**
 * Base of the splash screen's binding: its error button and the three visibility flags of the
 * logo container, loading indicator and error button.
 */
public abstract class ScreenBinding extends ViewDataBinding {

	public final MaterialButton errorButton;

	@Nullable
	protected Boolean logoVisible;
	@Nullable
	protected Boolean loadingVisible;
	@Nullable
	protected Boolean errorVisible;

	protected ScreenBinding(Object bindingComponent, View root, MaterialButton errorButton) {
		super(bindingComponent, root, 0);
		this.errorButton = errorButton;
	}

	public abstract void setLogoVisible(@Nullable Boolean logoVisible);

	public abstract void setLoadingVisible(@Nullable Boolean loadingVisible);

	public abstract void setErrorVisible(@Nullable Boolean errorVisible);

	/**
	 * Inflates activity_splash without a parent and returns its binding.
	 */
	public static ScreenBinding inflate(LayoutInflater inflater) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, null);
	}
}
