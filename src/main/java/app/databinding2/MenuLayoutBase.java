/*
 * Holds the menu screen's fourteen views as public final fields. The constructor assigns each
 * field once from the references a subclass passes in, so callers use the views directly instead
 * of finding them by id. The root view and rebind scheduling come from ViewDataBinding, and this
 * class binds no data itself.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Base of the fragment_menu binding: the views of the menu screen, in the order of their ids. It
 * observes no fields.
 */
public abstract class MenuLayoutBase extends ViewDataBinding {

    public final NewsBottomNavigationView menuBottomNavigation;

    public final TextView menuBuildInfoText;

    public final LinearLayout menuContainer;

    /**
     * A Material text field, so the EditText text and listener methods can be used on it without a
     * cast.
     */
    public final TextInputEditText menuSearchEditText;

    /**
     * Typed as a plain View, so only View methods such as visibility can be used on it without a
     * cast.
     */
    public final View menuSearchSeparator;

    public final TextView menuSettingsItemAgbText;

    public final TextView menuSettingsItemPrivacyPolicyText;

    public final TextView menuSettingsItemPrivacyText;

    public final TextView menuSettingsItemPushNotificationText;

    public final TextView menuSettingsItemRestoreSubscriptionsText;

    public final TextView menuSettingsItemStartScreenText;

    public final ImageView menuUserImage;

    public final ImageView menuWeatherImage;

    public final TextView menuWeatherTemperature;

    /**
     * The subclass passes the views in this order; a swap fails on its casts.
     */
    protected MenuLayoutBase(Object bindingComponent, View root,
            NewsBottomNavigationView menuBottomNavigation, TextView menuBuildInfoText,
            LinearLayout menuContainer, TextInputEditText menuSearchEditText, View menuSearchSeparator,
            TextView menuSettingsItemAgbText, TextView menuSettingsItemPrivacyPolicyText,
            TextView menuSettingsItemPrivacyText, TextView menuSettingsItemPushNotificationText,
            TextView menuSettingsItemRestoreSubscriptionsText, TextView menuSettingsItemStartScreenText,
            ImageView menuUserImage, ImageView menuWeatherImage, TextView menuWeatherTemperature) {
        // The third argument is the number of fields the binding observes; 0 means the base sets
        // up no listeners for data changes.
        super(bindingComponent, root, 0);
        // Each field is final and set exactly once here. No argument is checked, so a null passed
        // in stays null in its field and fails only when that field is first used.
        this.menuBottomNavigation = menuBottomNavigation;
        this.menuBuildInfoText = menuBuildInfoText;
        this.menuContainer = menuContainer;
        this.menuSearchEditText = menuSearchEditText;
        this.menuSearchSeparator = menuSearchSeparator;
        this.menuSettingsItemAgbText = menuSettingsItemAgbText;
        this.menuSettingsItemPrivacyPolicyText = menuSettingsItemPrivacyPolicyText;
        this.menuSettingsItemPrivacyText = menuSettingsItemPrivacyText;
        this.menuSettingsItemPushNotificationText = menuSettingsItemPushNotificationText;
        this.menuSettingsItemRestoreSubscriptionsText = menuSettingsItemRestoreSubscriptionsText;
        this.menuSettingsItemStartScreenText = menuSettingsItemStartScreenText;
        this.menuUserImage = menuUserImage;
        this.menuWeatherImage = menuWeatherImage;
        this.menuWeatherTemperature = menuWeatherTemperature;
    }
}
