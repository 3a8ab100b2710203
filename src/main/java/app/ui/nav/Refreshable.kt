/*
 * Contract for objects exposing a single parameterless refresh call.
 */
package app.ui.nav

interface Refreshable {
    fun refresh()
}
