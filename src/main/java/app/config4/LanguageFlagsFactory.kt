package app.config4

import app.config.Language
import buildinfo.Configuration.Build
import buildinfo.Configuration.FeatureFlags

/**
 * Features that differ between the editions: the German one has ZenneNix; both have the dynamic
 * start screen (this edition's settings action opens the start screen setting), video chapters and
 * recommendations.
 */
class LanguageFlagsFactory {
    fun create(buildConfiguration: Build): FeatureFlags = FeatureFlags(
        areVideoChaptersEnabled = true,
        areVideoRecommendationsEnabled = true,
        isDynamicStartScreenEnabled = true,
        isZenneNixEnabled = buildConfiguration.language == Language.GERMAN,
    )
}
