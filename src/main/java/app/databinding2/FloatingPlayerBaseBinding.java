/*
 * Base binding for the floating player. It holds the error view, the card and its container, and
 * the player fragment container, plus a view-state field. Subclasses fill that field through
 * setViewState and read it when rebinding visibility.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import ch.blick.news.news.container.ui.NewsContainerActivity;
import ch.blick.news.news.ui.customview.ErrorScreenView;

public abstract class FloatingPlayerBaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Nullable and written only by setViewState; a null state makes the subclass pass false for
     * every visibility.
     */
    public NewsContainerActivity.VisibilityLayout mViewState;
    @NonNull
    public final ErrorScreenView errorView;
    @NonNull
    public final CardView floatingPlayerCardView;
    @NonNull
    public final ConstraintLayout floatingPlayerCardViewContainer;
    @NonNull
    public final FragmentContainerView playerContainer;

    public FloatingPlayerBaseBinding(Object _bindingComponent, View _root, ErrorScreenView errorView,
        CardView floatingPlayerCardView, ConstraintLayout floatingPlayerCardViewContainer,
        FragmentContainerView playerContainer) {
        // Zero observed local fields; the view state is pushed in through its setter rather than
        // watched.
        super(_bindingComponent, _root, 0);
        this.errorView = errorView;
        this.floatingPlayerCardView = floatingPlayerCardView;
        this.floatingPlayerCardViewContainer = floatingPlayerCardViewContainer;
        this.playerContainer = playerContainer;
    }

    public abstract void setViewState(@Nullable NewsContainerActivity.VisibilityLayout viewState);
}
