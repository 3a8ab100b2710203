/*
 * Buckets a version code into one of eight slots. This is done for the checker's minimum version,
 * or for versionCodeOrNull, giving null when that is null.
 */
package app.version4

import tracking3.AppVersionChecker

class AppVersionMapper(
    private val versionCodeProvider: AppVersionChecker,
) {
    val versionSlot: Int
        get() = versionCodeProvider.minimumVersion().mapToSlot()

    val versionSlotOrNull: Int?
        get() = versionCodeProvider.versionCodeOrNull()?.mapToSlot()

    /**
     * Upper bounds are tested in ascending order and the first match wins, so 35 fails <=34 and
     * lands in slot 3.
     */
    private fun Int.mapToSlot(): Int = when {
        this <= 11 -> 1 // Version 11 and below
        this <= 34 -> 2 // Version 12-34
        this <= 36 -> 3 // Version 35-36
        this <= 40 -> 4 // Version 37-40
        this <= 59 -> 5 // Version 41-59
        this <= 70 -> 6 // Version 60-70
        this <= 73 -> 7 // Version 71-73
        else -> 8 // Version 74 and above
    }
}
