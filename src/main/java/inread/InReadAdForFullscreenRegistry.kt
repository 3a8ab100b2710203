/*
 * Hands out an integer id for an InReadAdForFullscreen and gives the pair back on removal, holding
 * entries only weakly.
 */
package inread

import java.lang.ref.WeakReference

internal object InReadAdForFullscreenRegistry {

    private val inReadAdsById: MutableMap<Int, WeakReference<InReadAdForFullscreen>> = mutableMapOf()

    private fun findById(id: Int): InReadAdForFullscreen? {
        return inReadAdsById[id]?.get()
    }

    internal fun register(inReadAdForFullscreen: InReadAdForFullscreen): Int {
        // Registering wipes earlier entries, so only the latest registration can be retrieved.
        inReadAdsById.clear()

        val id = inReadAdForFullscreen.hashCode()

        if (findById(id) == null) {
            inReadAdsById[id] = WeakReference(inReadAdForFullscreen)
        }

        return id
    }

    /**
     * Returns null for an unknown or replaced id, or a collected pair.
     */
    internal fun remove(id: Int): InReadAdForFullscreen? {
        val entry = findById(id)
        inReadAdsById.remove(id)

        return entry
    }

}
