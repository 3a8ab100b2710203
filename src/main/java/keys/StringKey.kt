/*
 * String-backed key; equality follows the value, and toString returns it bare.
 */
package keys

data class StringKey(override val value: String) : Key {

    override fun toString(): String {
        return value
    }
}
