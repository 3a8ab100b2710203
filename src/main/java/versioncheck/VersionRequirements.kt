package versioncheck

/**
 * The version API's requirement for this edition: the lowest app version still allowed to run,
 * or null when the API gives none that is valid (every build is then accepted).
 */
data class VersionRequirements(
    val minAppVersion: String?,
)
