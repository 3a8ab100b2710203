package app.version2

import java.util.regex.Pattern

/**
 * Validates if version is in correct format (eg. 1.2.3)
 */
class AppVersionValidator {

    fun isValidVersion(version: String): Boolean {
        // Requires exactly three dot-separated numeric parts, e.g. "1.2.3" passes, "1.2" and
        // "1.2.3-beta" fail.
        return version.isNotEmpty() && Pattern.matches("^(\\d+\\.)(\\d+\\.)(\\d+)\$", version)
    }

}
