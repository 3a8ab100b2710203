/*
 * Widget mode property that reads and writes the tab preference directly, without caching.
 */
package app.widget.settings

import app.prefs.HomeTabPreference

class WidgetSettingsStore(private val settingsLocalDataSource: HomeTabPreference) {
  var mode: WidgetMode
    get() = settingsLocalDataSource.tab
    set(value) {
      settingsLocalDataSource.tab = value
    }
}
