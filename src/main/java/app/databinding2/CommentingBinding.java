/*
 * Abstract binding for a comments screen that holds the toolbar, comment list, refresh layout,
 * loading indicator, error screen, icon, placeholder and content container. It also declares three
 * Boolean visibility variables that subclasses receive through the abstract setters. inflate hands
 * the layout to inflateInternal, which returns the binding created for that layout. The
 * constructor only stores the views it is given in their final fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.news.commenting.ui.recyclerview.CommentingRecyclerView;
import ch.blick.news.news.ui.customview.ErrorScreenView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.ViewDataBinding;

public abstract class CommentingBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public CommentingBinding(Object component, View root, ImageView iconImage, View placeholderView, FrameLayout contentContainer, ErrorScreenView errorScreen, CommentingRecyclerView commentsRecyclerView, MaterialToolbar toolbar, LoadingIndicatorView loadingIndicator, SwipeRefreshLayout refreshLayout) {
        // The 0 is the number of observable fields the binding listens to, so no live data is
        // tracked here.
        super(component, root, 0);
        this.iconImage = iconImage;
        this.placeholderView = placeholderView;
        this.contentContainer = contentContainer;
        this.errorScreen = errorScreen;
        this.commentsRecyclerView = commentsRecyclerView;
        this.toolbar = toolbar;
        this.loadingIndicator = loadingIndicator;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Each setter's value ends up in the matching m-prefixed field below, which subclasses read
     * when rebinding.
     */
    public abstract void setEmptyVisible(Boolean value);

    public abstract void setLoadingVisible(Boolean value);

    public abstract void setErrorVisible(Boolean value);

    public final ImageView iconImage;

    public final View placeholderView;

    public final FrameLayout contentContainer;

    /**
     * Last value given to setEmptyVisible; it is null until a value is set, because the
     * constructor never assigns it.
     */
    public Boolean mEmptyVisible;

    public Boolean mLoadingVisible;

    public final ErrorScreenView errorScreen;

    public Boolean mErrorVisible;

    public final CommentingRecyclerView commentsRecyclerView;

    public final MaterialToolbar toolbar;

    public final LoadingIndicatorView loadingIndicator;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Inflates fragment_commenting into the parent (or only against it) and returns its binding.
     */
    public static CommentingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_commenting, root, attachToRoot, null);
    }
}
