/*
 * Contract for a key that exposes its identity as a string.
 */
package keys

interface Key {
    val value: String
}
