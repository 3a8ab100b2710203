/*
 * Anything that can be asked to load its content again.
 */
package app.widget4

interface Reloadable {
    fun reload()
}
