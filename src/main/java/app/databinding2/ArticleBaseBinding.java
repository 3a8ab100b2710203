/*
 * Base binding for the article screen. It holds the root layout, content container, gamification
 * button, error view and the included toolbar binding, plus two nullable model fields. Subclasses
 * must implement both setters: each stores its model and schedules the views that depend on it to
 * be rebound.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.article2.ArticleFragment;

import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.news.ui.customview.GamificationButton;

public abstract class ArticleBaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Written only by setArticleModel and may be null; a null model makes the subclass pass false
     * for every visibility.
     */
    public ArticleFragment.VisibilityLayout mArticleModel;
    public ArticleFragment.GamificationButtonLayout mButtonModel;
    @NonNull
    public final FrameLayout articleContainerLayout;
    @NonNull
    public final GamificationButton articleGamificationButton;
    @NonNull
    public final ErrorScreenView articleErrorView;
    @NonNull
    public final ConstraintLayout articleRootLayout;
    @NonNull
    public final ToolbarBaseBinding toolbar;

    public ArticleBaseBinding(Object _bindingComponent, View _root,
        ConstraintLayout articleRootLayout, ToolbarBaseBinding toolbar,
        FrameLayout articleContainerLayout, GamificationButton articleGamificationButton,
        ErrorScreenView articleErrorView) {
        // Passes 1 as the library's local-field count, where the other base bindings here pass 0.
        super(_bindingComponent, _root, 1);
        this.articleContainerLayout = articleContainerLayout;
        this.articleGamificationButton = articleGamificationButton;
        this.articleErrorView = articleErrorView;
        this.articleRootLayout = articleRootLayout;
        this.toolbar = toolbar;
    }

    public abstract void setButtonModel(@Nullable ArticleFragment.GamificationButtonLayout ButtonModel);

    public abstract void setArticleModel(@Nullable ArticleFragment.VisibilityLayout ArticleModel);
}
