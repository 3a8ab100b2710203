/*
 * Anything that can report a string identifier for itself.
 */
package app.widget4

interface WidgetIdentity {
    fun getIdentifier(): String
}
