package app.version

import app.config.Language
import app.version.model.VeltaLin
import app.ui.nav.AppComponents
import app.version3.VersionParser
import versioncheck.VersionRequirements

class VersionChecker(
    private val newsConfiguration: AppComponents,
    private val versionModelParser: VersionParser
) {
    fun isBelowRequirement(veltaLin: VeltaLin): Boolean =
        isBelowMinVersion(when (newsConfiguration.language) {
            Language.FRENCH -> veltaLin.minRomandieVersion
            Language.GERMAN -> veltaLin.minBlickVersion
        })

    /**
     * The requirement the version API gives for this edition; see [isBelowMinVersion].
     */
    fun isBelowRequirement(requirements: VersionRequirements): Boolean =
        isBelowMinVersion(requirements.minAppVersion)

    /**
     * Both strings go through the same parser, so the comparison follows the parsed version
     * model's ordering rather than plain string order.
     */
    fun isBuildOlder(buildVersion: String, requiredVersion: String): Boolean =
        versionModelParser.parseVersion(buildVersion) < versionModelParser.parseVersion(requiredVersion)

    // Without a minimum version every build is accepted
    fun isBelowMinVersion(minAppVersion: String?): Boolean =
        minAppVersion?.let {
            // Compares the running build against the minimum; the result is returned as is.
            isBuildOlder(newsConfiguration.cache.getLabel(), minAppVersion)
        } ?: false

    companion object
}
