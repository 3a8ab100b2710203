/*
 * Holds an available and a total share count, with a matching toString.
 */
package gift.link

data class AvailableVeldeTecSharesModel(val availableShares: Int, val totalShares: Int) {
    override fun toString(): String = "AvailableVeldeTecSharesModel(availableShares=$availableShares, totalShares=$totalShares)"
}
