/*
 * Binding for the menu layout, whose root is a ConstraintLayout. Sixteen ids map to slots 1 to 16.
 * The private constructor passes mapped views to MenuLayoutBase in that base's parameter order,
 * clears the root's tag and tags the root with this binding. There are no variables, so
 * invalidateAll only marks the binding dirty and executeBindings only clears the mark.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationView;

import com.google.android.material.textfield.TextInputEditText;

public final class MenuBinding extends MenuLayoutBase  {

    /**
     * Gives each id a fixed slot in the array that mapBindings returns. The private constructor
     * reads views back by these numbers, so renumbering a slot here needs the matching change
     * there.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.menu_weather_image, 1);
        VIEW_ID_MAP.put(R.id.menu_weather_temperature, 2);
        VIEW_ID_MAP.put(R.id.menu_blick_logo_image, 3);
        VIEW_ID_MAP.put(R.id.menu_user_image, 4);
        VIEW_ID_MAP.put(R.id.menu_search_text_input_layout, 5);
        VIEW_ID_MAP.put(R.id.menu_search_edit_text, 6);
        VIEW_ID_MAP.put(R.id.menu_search_separator, 7);
        VIEW_ID_MAP.put(R.id.menu_container, 8);
        VIEW_ID_MAP.put(R.id.menu_settings_item_start_screen_text, 9);
        VIEW_ID_MAP.put(R.id.menu_settings_item_push_notification_text, 10);
        VIEW_ID_MAP.put(R.id.menu_settings_item_privacy_text, 11);
        VIEW_ID_MAP.put(R.id.menu_settings_item_agb_text, 12);
        VIEW_ID_MAP.put(R.id.menu_settings_item_restore_subscriptions_text, 13);
        VIEW_ID_MAP.put(R.id.menu_settings_item_privacy_policy_text, 14);
        VIEW_ID_MAP.put(R.id.menu_build_info_text, 15);
        VIEW_ID_MAP.put(R.id.menu_bottom_navigation, 16);
    }

    public MenuBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the root at 0 plus mapped slots up to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null,
                        VIEW_ID_MAP)
        );
    }

    private MenuBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments are read out of slot order to match the base constructor's parameter list. For
        // example, slot 16, the bottom navigation, comes first, and slot 2, the temperature text,
        // comes last.
        super(bindingComponent, root
            , (NewsBottomNavigationView) bindings[16]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[8]
            , (TextInputEditText) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding on the root return this binding.
        root.setTag(R.id.dataBinding, this);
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
