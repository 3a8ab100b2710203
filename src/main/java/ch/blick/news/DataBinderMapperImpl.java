/*
 * Resolves Android data-binding objects for these layouts. A layout resource id is translated
 * through INTERNAL_LAYOUT_ID_LOOKUP into a small internal code, the inflated view's tag is checked
 * against the expected layout tag, and the matching binding class is constructed. For layouts not
 * in the table, both getDataBinder methods return null, and collectDependencies lists the other
 * mappers so the data-binding framework can try them. The single-view method covers all sixteen
 * layouts; the multi-view method covers only view_switch.
 */
package ch.blick.news;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.CommentsBinding;
import binding.DebugBinding;
import ui.binding.DebugResetSydaNoBinding;
import binding.OnboardingBinding;
import ui.binding.BelbeNoBinding;
import ui.binding.OnboardingPushBinding;
import ui.binding.OnboardingWelcomeBinding;
import ui.binding.PushNotificationsBinding;
import binding.PushNotificationsGroupBinding;
import binding.PushNotificationsTeamBinding;
import ui.binding.PushSettingsBinding;
import binding.SettingsPushNotificationsBinding;
import binding.SettingsStartScreenBinding;
import ui.binding.StartScreenBinding;
import binding.SwitchViewBinding;
import ui.binding.VersionUpgradeBinding;

import ch.blick.news.fr.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal codes start at 1 because SparseIntArray.get returns 0 for an absent key, which
     * getDataBinder reads as a layout it does not handle.
     */
    private static final int LAYOUT_ACTIVITYDEBUG = 1;
    private static final int LAYOUT_ACTIVITYONBOARDING = 2;
    private static final int LAYOUT_ACTIVITYSETTINGSPUSHNOTIFICATIONS = 3;
    private static final int LAYOUT_ACTIVITYSETTINGSSTARTSCREEN = 4;
    private static final int LAYOUT_ACTIVITYSPLASH = 5;
    private static final int LAYOUT_ACTIVITYVERSIONUPGRADE = 6;
    private static final int LAYOUT_DIALOGDEBUGRESETWELCOMEAD = 7;
    private static final int LAYOUT_DIALOGPUSHNOTIFICATIONSEM24 = 8;
    private static final int LAYOUT_FRAGMENTCOMMENTS = 9;
    private static final int LAYOUT_FRAGMENTONBOARDINGLOCATION = 10;
    private static final int LAYOUT_FRAGMENTONBOARDINGPUSH = 11;
    private static final int LAYOUT_FRAGMENTONBOARDINGWELCOME = 12;
    private static final int LAYOUT_FRAGMENTPUSHNOTIFICATIONS = 13;
    private static final int LAYOUT_PUSHNOTIFICATIONSEM24GROUP = 14;
    private static final int LAYOUT_PUSHNOTIFICATIONSEM24TEAM = 15;
    private static final int LAYOUT_VIEWSWITCH = 16;
    /**
     * Filled once in the static block below; sized to the sixteen entries it receives.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);
    static {
        // Each resource id maps to exactly one code. Adding a layout needs a constant, an entry
        // here and a case in getDataBinder; without the case, the switch matches nothing and the
        // method returns null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_push_notifications, LAYOUT_ACTIVITYSETTINGSPUSHNOTIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_start_screen, LAYOUT_ACTIVITYSETTINGSSTARTSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_version_upgrade, LAYOUT_ACTIVITYVERSIONUPGRADE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_debug_reset_welcome_ad, LAYOUT_DIALOGDEBUGRESETWELCOMEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push_notifications_em_24, LAYOUT_DIALOGPUSHNOTIFICATIONSEM24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comments, LAYOUT_FRAGMENTCOMMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_location, LAYOUT_FRAGMENTONBOARDINGLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_push, LAYOUT_FRAGMENTONBOARDINGPUSH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_welcome, LAYOUT_FRAGMENTONBOARDINGWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_notifications, LAYOUT_FRAGMENTPUSHNOTIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_notifications_em_24_group, LAYOUT_PUSHNOTIFICATIONSEM24GROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_notifications_em_24_team, LAYOUT_PUSHNOTIFICATIONSEM24TEAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_switch, LAYOUT_VIEWSWITCH);
    }
    /**
     * Returns fresh mapper instances on each call, six in a fixed order: the base adapters mapper
     * and five further DataBinderMapperImpl classes.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new ch.blick.news.base.DataBinderMapperImpl());
        result.add(new ch.blick.news.blickUiComponents.DataBinderMapperImpl());
        result.add(new ch.blick.news.seldato.DataBinderMapperImpl());
        result.add(new ch.blick.news.news.DataBinderMapperImpl());
        result.add(new ch.blick.news.widgets.DataBinderMapperImpl());
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId gives 0, which skips the block and returns null; activity_debug, for
        // example, gives 1.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A layout in this table whose root has no tag is an error rather than a miss, so it
            // throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYDEBUG: {
                    // The tag is the layout name with a _0 suffix; equals is called on the
                    // literal, so a tag of any type is compared without casting.
                    if("layout/activity_debug_0".equals(tag)) {
                        return new DebugBinding(component, view);
                    }
                    // A tag that does not match throws IllegalArgumentException with the tag
                    // received, rather than returning null for another mapper to try.
                    throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYONBOARDING: {
                    if("layout/activity_onboarding_0".equals(tag)) {
                        // activity_onboarding yields OnboardingBinding, constructed from the
                        // component and the root view only.
                        return new OnboardingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTINGSPUSHNOTIFICATIONS: {
                    if("layout/activity_settings_push_notifications_0".equals(tag)) {
                        // The settings activities use their Settings-prefixed bindings:
                        // activity_settings_push_notifications here and
                        // activity_settings_start_screen in the next case.
                        return new SettingsPushNotificationsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings_push_notifications is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTINGSSTARTSCREEN: {
                    if("layout/activity_settings_start_screen_0".equals(tag)) {
                        return new SettingsStartScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings_start_screen is invalid. Received: " + tag);
                }
                // activity_splash is bound by StartScreenBinding, so the layout and binding class
                // names do not line up here.
                case  LAYOUT_ACTIVITYSPLASH: {
                    if("layout/activity_splash_0".equals(tag)) {
                        return new StartScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVERSIONUPGRADE: {
                    if("layout/activity_version_upgrade_0".equals(tag)) {
                        // activity_version_upgrade yields VersionUpgradeBinding when the tag is
                        // layout/activity_version_upgrade_0.
                        return new VersionUpgradeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_version_upgrade is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGDEBUGRESETWELCOMEAD: {
                    if("layout/dialog_debug_reset_welcome_ad_0".equals(tag)) {
                        // dialog_debug_reset_welcome_ad yields DebugResetSydaNoBinding.
                        return new DebugResetSydaNoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_debug_reset_welcome_ad is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPUSHNOTIFICATIONSEM24: {
                    if("layout/dialog_push_notifications_em_24_0".equals(tag)) {
                        // dialog_push_notifications_em_24 yields PushNotificationsBinding; the
                        // group and team row layouts below have their own bindings.
                        return new PushNotificationsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_push_notifications_em_24 is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOMMENTS: {
                    if("layout/fragment_comments_0".equals(tag)) {
                        return new CommentsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_comments is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGLOCATION: {
                    if("layout/fragment_onboarding_location_0".equals(tag)) {
                        // fragment_onboarding_location is bound by BelbeNoBinding; that class name
                        // does not follow the layout name.
                        return new BelbeNoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_location is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGPUSH: {
                    if("layout/fragment_onboarding_push_0".equals(tag)) {
                        // The onboarding fragments for push and welcome map to
                        // OnboardingPushBinding and OnboardingWelcomeBinding.
                        return new OnboardingPushBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_push is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGWELCOME: {
                    if("layout/fragment_onboarding_welcome_0".equals(tag)) {
                        return new OnboardingWelcomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_welcome is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPUSHNOTIFICATIONS: {
                    if("layout/fragment_push_notifications_0".equals(tag)) {
                        // fragment_push_notifications is bound by PushSettingsBinding, while the
                        // dialog layout above uses PushNotificationsBinding.
                        return new PushSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_push_notifications is invalid. Received: " + tag);
                }
                case  LAYOUT_PUSHNOTIFICATIONSEM24GROUP: {
                    if("layout/push_notifications_em_24_group_0".equals(tag)) {
                        // push_notifications_em_24_group and push_notifications_em_24_team map to
                        // PushNotificationsGroupBinding and PushNotificationsTeamBinding
                        // respectively.
                        return new PushNotificationsGroupBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for push_notifications_em_24_group is invalid. Received: " + tag);
                }
                case  LAYOUT_PUSHNOTIFICATIONSEM24TEAM: {
                    if("layout/push_notifications_em_24_team_0".equals(tag)) {
                        return new PushNotificationsTeamBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for push_notifications_em_24_team is invalid. Received: " + tag);
                }
                // view_switch is the only binding built from a view array, so the single view is
                // wrapped in a one-element array for it.
                case  LAYOUT_VIEWSWITCH: {
                    if("layout/view_switch_0".equals(tag)) {
                        return new SwitchViewBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_switch is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
        // code returns or throws inside its case.
        return null;
    }

    /**
     * Handles the form in which the binding receives an array of root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] below is always present.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the whole array is passed to the binding.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Any other known layout, such as activity_debug with code 1, matches no case and
            // falls through to return null, leaving the single-view method as its only path.
            switch(localizedLayoutId) {
                case  LAYOUT_VIEWSWITCH: {
                    if("layout/view_switch_0".equals(tag)) {
                        return new SwitchViewBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_switch is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

}
