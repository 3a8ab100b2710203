/*
 * Turns a version model into VersionRequirements, choosing the minimum version for the configured
 * language and keeping it only when the validator accepts it.
 */
package veltalin

import app.ui.nav.AppComponents
import app.config.Language
import versioncheck.VersionRequirements
import app.version.model.VeltaLinModel as VersionRequirementsModel
import app.version2.AppVersionValidator

class VersionRequirementMapper(
    private val configuration: AppComponents,
    private val versionValidator: AppVersionValidator
) {
    private fun VersionRequirementsModel.resolveLink(): String? {
        return when (configuration.language) {
            Language.FRENCH -> veltaLin.minRomandieVersion
            Language.GERMAN -> veltaLin.minBlickVersion
        }.takeIf { versionValidator.isValidVersion(it) }
    }

    fun toVersionRequirement(veltaLinModel: VersionRequirementsModel) =
        VersionRequirements(veltaLinModel.resolveLink())
}
