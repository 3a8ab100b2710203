/*
 * Marks whether a ski event is on its first or second run.
 */
package app.sport.results

internal enum class RunOrder {
    FIRST,
    SECOND
}
