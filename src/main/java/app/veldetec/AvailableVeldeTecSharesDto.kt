/*
 * Holds the available and total share counts, either of which may be null.
 */
package app.veldetec

data class AvailableVeldeTecSharesDto(
    val availableShares: Int?,
    val totalShares: Int?
)
