/*
 * Binding for the user popup window, whose root is a LinearLayout. Seven ids map to slots 1 to 7.
 * The private constructor passes those views to PopupMenuBindingBase, clears the root's tag, tags
 * the root with this binding and marks it dirty. No variables are bound, so executeBindings only
 * clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

public final class PopupMenuBinding extends PopupMenuBindingBase  {

    /**
     * The slot numbers are the array indexes the private constructor casts from, so an id added
     * here needs a matching argument there.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.popup_menu_user_item, 1);
        VIEW_ID_MAP.put(R.id.popup_menu_user_text, 2);
        VIEW_ID_MAP.put(R.id.popup_menu_my_service_item, 3);
        VIEW_ID_MAP.put(R.id.popup_window_separator_separator_view, 4);
        VIEW_ID_MAP.put(R.id.popup_menu_change_subscription_item, 5);
        VIEW_ID_MAP.put(R.id.popup_item_last_separator_view, 6);
        VIEW_ID_MAP.put(R.id.popup_logout_item, 7);
    }

    public PopupMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the seven mapped views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null,
                        VIEW_ID_MAP)
        );
    }

    private PopupMenuBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 6, the last separator, goes first and slot 4, the separator, goes last. The order
        // follows the base constructor's parameters, not the slot numbers.
        super(bindingComponent, root
            , (View) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[4]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks one pending rebind. The view references need no values set, since nothing is
        // bound.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
