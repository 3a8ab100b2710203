package app.config4

import app.config.Language
import buildinfo.Configuration.Build
import buildinfo.Configuration.FeatureFlags

/**
 * Features that differ between the editions: the German one has the dynamic start screen and
 * ZenneNix, both have video chapters and recommendations.
 */
class LanguageFlagsFactory {
    fun create(buildConfiguration: Build): FeatureFlags = FeatureFlags(
        areVideoChaptersEnabled = true,
        areVideoRecommendationsEnabled = true,
        isDynamicStartScreenEnabled = buildConfiguration.language == Language.GERMAN,
        isZenneNixEnabled = buildConfiguration.language == Language.GERMAN,
    )
}
