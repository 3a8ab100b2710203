/*
 * Adapts article metadata and a flag provider into an AppConfig.
 */
package app.widget.mapping

import app.config.Language
import app.di13.AppConfig
import app.widget4.FlagProvider
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Single

class WidgetConfigAdapter constructor(
  private val widgetConfiguration: ArticleMetadata,
  private val widgetGeoLocationRepository: FlagProvider
) {
  fun createConfig(): AppConfig {
    // The properties are getters, so each access reads widgetConfiguration again instead of
    // copying values at creation. observeLoggedIn passes through the FlagProvider's Single.
    return object : AppConfig {
      override val appName: String get() = widgetConfiguration.badge.label
      override val isDebug: Boolean get() = widgetConfiguration.isSponsored
      override val baseUrl: String get() = widgetConfiguration.badge.icon.toString()
      override fun observeLoggedIn(): Single<Boolean> = widgetGeoLocationRepository.observeEnabled()
      override val isDarkMode: Boolean get() = widgetConfiguration.badge.isVisible
      override val language: Language get() = widgetConfiguration.language
    }
  }
}
