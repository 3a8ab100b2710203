/*
 * Binds the article screen to two nullable models. The visibility model chooses between content,
 * loading indicator and error view; the button model sets the gamification button's icon URL, text
 * and visibility. Each setter sets its own dirty bit and requests a rebind. executeBindings
 * snapshots and clears the bits under the lock, then updates only the view groups whose bits were
 * set. The included bottom toolbar binding is invalidated, checked for pending work and executed
 * together with this one.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.article2.ArticleFragment;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;
import ch.blick.news.news.ui.customview.ErrorScreenView;

import app.ui.util.ViewUtilsKt;

public final class ArticleBinding extends ArticleBaseBinding {
    /**
     * One include inside the view at slot 0: the article_bottom_toolbar layout, whose binding is
     * placed in slot 5 of the mapped array.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Bits: 0x2 means the article model changed, 0x4 means the button model changed, and 0x8 means
     * a full invalidation.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final LoadingIndicatorView articleLoadingIndicator;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.layouts[0] = new String[] {"article_bottom_toolbar"};
        sIncludes.indexes[0] = new int[] {5};
        sIncludes.layoutIds[0] = new int[] {R.layout.article_bottom_toolbar};
    }

    public ArticleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots, where slot 5 holds the included toolbar binding rather than a view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private ArticleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ToolbarBaseBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (ch.blick.news.news.ui.customview.GamificationButton) bindings[4]
            , (ErrorScreenView) bindings[2]
        );

        this.articleRootLayout.setTag(null);
        // the included toolbar binding points back to this binding
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        this.articleContainerLayout.setTag(null);
        this.articleGamificationButton.setTag(null);
        // Only this subclass holds the loading indicator, so it is assigned here after super()
        // instead of being passed up.
        this.articleLoadingIndicator = (LoadingIndicatorView) bindings[3];
        this.articleLoadingIndicator.setTag(null);
        this.articleErrorView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // invalidate all
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x8 on its own passes both masks in executeBindings (0x8 & 0xa and 0x8 & 0xc are
                // both non-zero), so visibility and button are both rebound.
                dirtyFlags = 0x8L;
        }
        // The toolbar keeps its own flags, so it is invalidated here as well; hasPendingBindings
        // checks its state too.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setButtonModel(@Nullable ArticleFragment.GamificationButtonLayout ButtonModel) {
        this.mButtonModel = ButtonModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setArticleModel(@Nullable ArticleFragment.VisibilityLayout ArticleModel) {
        this.mArticleModel = ArticleModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags in one locked step. A setter that runs after this point
            // sets fresh bits and requests another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleFragment.VisibilityLayout articleModel = mArticleModel;
        java.lang.String buttonModelIconUrl = null;
        java.lang.String buttonModelText = null;
        boolean articleModelIsErrorVisible = false;
        boolean articleModelIsLoadingVisible = false;
        ArticleFragment.GamificationButtonLayout buttonModel = mButtonModel;
        boolean articleModelIsContentVisible = false;
        boolean buttonModelIsButtonVisible = false;

        // 0xa is 0x2 | 0x8. For example, after only setArticleModel the flags are 0x2: 0x2 & 0xa =
        // 0x2, so this block runs, while 0x2 & 0xc = 0 leaves the button alone.
        if ((dirtyFlags & 0xaL) != 0) {
                // With a null model all three booleans stay false, and those false values are
                // still applied below.
                if (articleModel != null) {
                    // read articleModel.isLoadingVisible()
                    articleModelIsLoadingVisible = articleModel.isLoadingVisible();
                    // read articleModel.isErrorVisible()
                    articleModelIsErrorVisible = articleModel.isErrorVisible();
                    // read articleModel.isContentVisible()
                    articleModelIsContentVisible = articleModel.isContentVisible();
                }
        }

        // 0xc is 0x4 | 0x8: the button model changed, or everything was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
                // With a null model, null icon URL and text reach the button, and its visibility
                // is passed as false.
                if (buttonModel != null) {
                    // read buttonModel.getIconUrl()
                    buttonModelIconUrl = buttonModel.getIconUrl();
                    // read buttonModel.getText()
                    buttonModelText = buttonModel.getText();
                    // read buttonModel.isButtonVisible()
                    buttonModelIsButtonVisible = buttonModel.isButtonVisible();
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            ViewUtilsKt.setViewVisibility(this.articleContainerLayout, articleModelIsContentVisible, null);
            ViewUtilsKt.setViewVisibility(this.articleLoadingIndicator, articleModelIsLoadingVisible, null);
            ViewUtilsKt.setViewVisibility(this.articleErrorView, articleModelIsErrorVisible, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.articleGamificationButton.setIconUrl(buttonModelIconUrl);
            this.articleGamificationButton.setText(buttonModelText);
            ViewUtilsKt.setViewVisibility(this.articleGamificationButton, buttonModelIsButtonVisible, null);
        }
        // Runs the toolbar's pending bindings after this binding's own, even when no bit here was
        // set.
        executeBindingsOn(toolbar);
    }
}
