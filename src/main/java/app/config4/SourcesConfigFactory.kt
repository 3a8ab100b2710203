package app.config4

import buildinfo.Configuration.Onboarding

/**
 * Push topics a fresh install starts with.
 */
class SourcesConfigFactory {
    fun createSourcesConfiguration(): Onboarding = Onboarding(
        pushNotificationActiveTagsDefault = setOf("breaking_news"),
    )
}
