package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the commenting_subscription_blocker_view layout. Slot 0 is the view tagged as the layout's root, the views with
 * ids follow in the order of the id table. No variables are bound, so its only state is
 * whether a rebind is pending.
 */
public class CommentingSubscriptionBlockerViewBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commenting_subscription_blocker_login_txt, 1);
        sViewsWithIds.put(R.id.commenting_subscription_blocker_back_to_article_button, 2);
    }

    public final TextView commentingSubscriptionBlockerLoginTxt;
    public final MaterialButton commentingSubscriptionBlockerBackToArticleButton;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public CommentingSubscriptionBlockerViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CommentingSubscriptionBlockerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.commentingSubscriptionBlockerLoginTxt = (TextView) bindings[1];
        this.commentingSubscriptionBlockerBackToArticleButton = (MaterialButton) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inflates commenting_subscription_blocker_view into the parent (or only against it) and returns its binding.
     */
    public static CommentingSubscriptionBlockerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.commenting_subscription_blocker_view, root, attachToRoot, null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
