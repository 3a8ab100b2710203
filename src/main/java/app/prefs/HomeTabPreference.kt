/*
 * Stores the home tab in AppPreferences as the name of a WidgetMode constant.
 */
package app.prefs

import app.widget.settings.WidgetMode
import storage.prefs.AppPreferences

class HomeTabPreference(
    private val preference: AppPreferences,
) {
    /**
     * Only a missing value falls back to HOME. A stored name that matches no constant makes
     * valueOf throw IllegalArgumentException.
     */
    var tab: WidgetMode
        get() = preference.getHomeTab()
            ?.let(WidgetMode::valueOf)
            ?: DEFAULT_TAB
        set(value) {
            preference.setHomeTab(value.name)
        }

    companion object {
        private val DEFAULT_TAB = WidgetMode.HOME
    }
}
