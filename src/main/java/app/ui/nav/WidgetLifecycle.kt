/*
 * Paired, argument-free onAttach and onDetach callbacks for widget lifecycle hooks.
 */
package app.ui.nav

interface WidgetLifecycle {
    fun onAttach()
    fun onDetach()
}
