/*
 * Base binding for the dossier screen. It holds the five views and the three variables that the
 * concrete binding reads when it rebinds. The constructor only stores the views. The setters are
 * abstract, and the concrete binding stores each value, marks it dirty and requests a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import action.DossierFragment;
import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class DossierBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS = 0;

    /**
     * Writing these fields directly schedules no rebind; the setters do that. A null Boolean
     * counts as false in the concrete pass.
     */
    public Boolean mErrorVisible;
    public Boolean mLoadingVisible;
    /**
     * A null model leaves the toolbar with a null title.
     */
    public DossierFragment.Layout2 mTitleModel;
    public final FrameLayout container;
    public final ErrorScreenView errorView;
    public final SwipeRefreshLayout swipeRefresh;
    public final WidgetRecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public DossierBindingBase(Object bindingComponent, View root, FrameLayout container, ErrorScreenView errorView, SwipeRefreshLayout swipeRefresh, WidgetRecyclerView recyclerView, MaterialToolbar toolbar) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.errorView = errorView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setTitleModel(DossierFragment.Layout2 titleModel);
    public abstract void setErrorVisible(Boolean errorVisible);
    public abstract void setLoadingVisible(Boolean loadingVisible);

}
