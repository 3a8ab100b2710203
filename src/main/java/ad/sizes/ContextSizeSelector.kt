/*
 * Picks ad sizes for the current screen. An entry qualifies when the context's screen passes the
 * width check for its minWidth, with a null minWidth counted as 0. The qualifying entry with the
 * smallest minWidth wins, and any user sizes then narrow its list.
 */
package ad.sizes

import android.content.Context
import ch.valneza.ringieradsdk.internal.data.network.models.AllowedSizes
import app.util2.getScreenWidthDp
import app.util2.isScreenWidthAtLeast

class ContextSizeSelector(private val context: Context) : SizeSelector {

    override val screenWidth: Int
        get() = context.getScreenWidthDp()

    override fun hasAllowedSizes(allowedSizes: List<AllowedSizes>?): Boolean {
        // A null allowedSizes list gives false.
        val filteredSizes = allowedSizes
            ?.filter { context.isScreenWidthAtLeast(it.minWidth ?: 0) }

        return !filteredSizes.isNullOrEmpty()
    }

    override fun selectSize(allowedSizes: List<AllowedSizes>?, userSizes: List<String>): AllowedSizes {
        val targetedSize = allowedSizes
            ?.filter { context.isScreenWidthAtLeast(it.minWidth ?: 0) }
            ?.sortedBy { it.minWidth } // Sort elements with minWidth.
            ?.firstOrNull()
            ?: AllowedSizes()

        return if (userSizes.isEmpty()) {
            targetedSize
        } else {
            // Keeps only the sizes also in userSizes, in targetedSize's order. A null sizes list
            // stays null.
            AllowedSizes(
                minWidth = targetedSize.minWidth,
                sizes = targetedSize.sizes?.intersect(userSizes.toSet())?.toList()
            )
        }
    }

    /**
     * Allowed sizes first, followed by the non-empty default sizes.
     */
    override fun mergeSizes(defaultSizes: List<String>?, allowedSizes: AllowedSizes): List<String> {
        return mutableListOf<String>().also { sizeList ->
            sizeList.addAll((allowedSizes.sizes ?: listOf()))
            // Sizes found in both lists are not deduplicated.
            defaultSizes?.forEach {
                if (it.isNotEmpty()) {
                    sizeList.add(it)
                }
            }
        }
    }
}
