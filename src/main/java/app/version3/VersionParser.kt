/*
 * Turns free-form version text into a Version of major, minor and patch integers. parseVersion
 * first pulls out the first run of three dot-separated numbers with VERSION_REGEX, then splits it
 * on dots and reads each part. It falls back to 0.0.0 when nothing matches. For example,
 * "v4.12.3-beta" gives Version(4, 12, 3), while "4.12" gives Version(0, 0, 0).
 */
package app.version3

import app.version.model.Version

class VersionParser {
    private fun splitVersion(versionString: String): List<String> {
        return versionString.split(".")
    }

    fun extractVersion(versionString: String): String? {
        val result = VERSION_REGEX.find(versionString)
        return result?.value
    }

    /**
     * A part too large for Int makes toIntOrNull return null, so "99999999999.1.2" gives a major
     * of 0. The same fallback applies to minor and patch.
     */
    fun parseMajor(versionParts: List<String>): Int {
        return versionParts.getOrNull(0)?.toIntOrNull() ?: 0
    }

    fun parseMinor(versionParts: List<String>): Int {
        return versionParts.getOrNull(1)?.toIntOrNull() ?: 0
    }

    fun parsePatch(versionParts: List<String>): Int {
        return versionParts.getOrNull(2)?.toIntOrNull() ?: 0
    }

    fun parseVersion(versionString: String): Version {
        val version = extractVersion(versionString)

        return if (version.isNullOrBlank()) {
            // No version number found: fall back to 0.0.0
            Version(0, 0, 0)
        } else {
            val versionParts = splitVersion(version)
            val major = parseMajor(versionParts)
            val minor = parseMinor(versionParts)
            val patch = parsePatch(versionParts)
            Version(major, minor, patch)
        }
    }

    companion object {
        /**
         * All three groups are required, so a two-part version such as "2.5" does not match at
         * all.
         */
        private val VERSION_REGEX = Regex("""\d+\.\d+\.\d+""")
    }

}
