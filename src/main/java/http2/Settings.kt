/*
 * Stores up to ten integer settings indexed by id. A bitmask records which ids have been set, so
 * the getters can fall back to defaults for unset ones.
 */
package http2

internal class Settings {
    private val values = IntArray(SETTING_COUNT)
    /**
     * Bit n becomes 1 once id n is set, so count() counts each id once, however often it is set.
     */
    private var flags: Int = 0

    /**
     * Returns the stored value without checking flags, so an unset id reads 0. Ids outside 0..9
     * throw.
     */
    operator fun `get`(id: Int): Int = values[id]

    fun headerTableSize(): Int = if ((flags and (1 shl SETTINGS_HEADER_TABLE_SIZE)) != 0) values[SETTINGS_HEADER_TABLE_SIZE] else -1

    fun initialWindowSize(): Int = if ((flags and (1 shl SETTINGS_INITIAL_WINDOW_SIZE)) != 0) values[SETTINGS_INITIAL_WINDOW_SIZE] else 65535

    fun maxConcurrentStreams(): Int = if ((flags and (1 shl SETTINGS_MAX_CONCURRENT_STREAMS)) != 0) values[SETTINGS_MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE

    fun maxFrameSizeOrDefault(defaultValue: Int): Int = if ((flags and (1 shl SETTINGS_MAX_FRAME_SIZE)) != 0) values[SETTINGS_MAX_FRAME_SIZE] else defaultValue

    fun isSet(id: Int): Boolean = (flags and (1 shl id)) != 0

    fun merge(other: Settings) {
        for (i in 0 until SETTING_COUNT) {
            if (other.isSet(i)) {
                set(i, other[i])
            }
        }
    }

    fun set(
        id: Int,
        value: Int,
    ): Settings {
        // Ids outside 0..9 are ignored. For example, set(7, 1000) on an empty instance makes flags
        // 128, and initialWindowSize() then returns 1000.
        if (id in values.indices) {
            flags = flags or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun count(): Int = Integer.bitCount(flags)

    companion object {
        const val SETTING_COUNT = 10
        const val SETTINGS_HEADER_TABLE_SIZE = 1
        const val SETTINGS_MAX_CONCURRENT_STREAMS = 4
        const val SETTINGS_MAX_FRAME_SIZE = 5
        const val SETTINGS_INITIAL_WINDOW_SIZE = 7
    }
}
