/*
 * Declares a single callback, onUpdate, taking no arguments and returning nothing.
 */
package app.player.events

interface PlayerCallback {
    fun onUpdate()
}
