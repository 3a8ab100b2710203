/*
 * Chooses ad sizes by screen width: it checks whether any allowed entry fits, selects one, and
 * merges its sizes with defaults.
 */
package ad.sizes

import ch.valneza.ringieradsdk.internal.data.network.models.AllowedSizes

interface SizeSelector {
    val screenWidth: Int

    fun hasAllowedSizes(allowedSizes: List<AllowedSizes>?): Boolean

    fun selectSize(allowedSizes: List<AllowedSizes>?, userSizes: List<String>): AllowedSizes

    fun mergeSizes(defaultSizes: List<String>?, allowedSizes: AllowedSizes): List<String>
}
