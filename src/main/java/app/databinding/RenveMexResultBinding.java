/*
 * Concrete binding for the sport_tellavel_result layout: a FrameLayout root with a loading
 * indicator and a WebView. The id table puts the indicator at slot 1 and the WebView at slot 2,
 * and mapBindings fills a three-slot array with the root at slot 0. The private constructor hands
 * slots 1 and 2 to the parent, keeps the root as frameLayout, registers the binding on the root
 * and requests a rebind. A static inflate returns this concrete type directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

/**
 * Tellavel sport results shown in a WebView
 */
public final class RenveMexResultBinding extends AbstractRenveMexResultBinding {

    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sport_tellavel_result_progress_bar, 1);
        sViewsWithIds.put(R.id.sport_tellavel_result_web_view, 2);
    }

    public long dirtyFlags = -1;
    /**
     * The parent has no field for the root, so this class keeps it.
     */
    public final FrameLayout frameLayout;

    public RenveMexResultBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 for the root plus the two entries in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RenveMexResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be the indicator and slot 2 the WebView, as the id table sets them. A
        // mismatch would fail the casts, because the two types differ.
        super(bindingComponent, root,
                (LoadingIndicatorView) bindings[1],
                (WebView) bindings[2]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Inflates sport_tellavel_result into the parent (or only against it) and returns its binding.
     */
    public static RenveMexResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result type is inferred from the method's return type. The null component means the
        // default binding component is used.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_tellavel_result, root, attachToRoot, null);
    }
}
