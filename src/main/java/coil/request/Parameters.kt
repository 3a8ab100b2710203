package coil.request

import kotlin.jvm.JvmField

/**
 * A set of case-sensitive key-value pairs.
 */
class Parameters private constructor(private val map: Map<String, Entry>) : Iterable<Pair<String, Entry>> {

    constructor() : this(emptyMap())

    /**
     * Returns a [Map] of the parameter keys to the cache keys. Values that do
     * not have a cache key are filtered from the returned map.
     */
    fun asMap(): Map<String, String> {
        if (isEmpty()) return emptyMap()
        return map.mapNotNull { (key, value) ->
            value.cacheKey?.let { cacheKey -> key to cacheKey }
        }.toMap(LinkedHashMap())
    }

    /**
     * Converts this object into a [Builder].
     */
    fun toBuilder(): Builder {
        return Builder(this)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is Parameters &&
                map == other.map
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun iterator(): Iterator<Pair<String, Entry>> {
        val iterator = map.map { entry -> entry.key to entry.value }.iterator()
        return iterator
    }

    override fun toString(): String {
        return "Parameters(map=$map)"
    }

    /** A representation of a parameter value. */
    class Entry(private var value: Any?) {

        /**
         * The cache key for the value. It does not have to be equal to [value].
         */
        var cacheKey: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entry) return false

            if (value != other.value) return false
            if (cacheKey != other.cacheKey) return false

            return true
        }

        override fun hashCode(): Int {
            var result = value?.hashCode() ?: 0
            result = 31 * result + (cacheKey?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Entry(value=$value, cacheKey=$cacheKey)"
        }
    }

    /**
     * Assemble a new [Parameters] instance.
     */
    class Builder(parameters: Parameters) {
        private val map = parameters.map.toMutableMap()

        fun build(): Parameters {
            return Parameters(map.toMap())
        }
    }

    companion object {
        @JvmField val EMPTY = Parameters()
    }
}
