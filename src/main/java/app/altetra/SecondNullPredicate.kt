/*
 * File-private predicate that is true when a pair's second value is null.
 */
package app.altetra

private val SecondNullPredicate: (Pair<Any?, Any?>) -> Boolean = {
    it.second == null
}
