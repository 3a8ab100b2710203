/*
 * Start, stop and reset contract; the interface enforces no call order.
 */
package app.ui.nav

interface Resettable {
    fun start()
    fun stop()
    fun reset()
}
