/*
 * Pairs an available share count with a share link, both nullable.
 */
package app.veldetec

data class VeldeTecDto(
    val availableShares: Int?,
    val shareLink: String?
)
