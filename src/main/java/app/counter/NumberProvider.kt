/*
 * Exposes one read-only integer for implementers to supply.
 */
package app.counter

interface NumberProvider {
    val number: Int
}
