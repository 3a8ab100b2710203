package gift.link

/**
 * Pairs a share link with an optional available-share count.
 */
data class VeldeTecModel(
    val availableShares: Int?,
    val shareLink: String
) {
    override fun toString(): String = "VeldeTecModel(availableShares=$availableShares, shareLink=$shareLink)"
}
