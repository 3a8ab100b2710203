/*
 * Declares a single no-argument callback that is invoked when an update happens.
 */
package app.listener

interface UpdateListener {
    fun onUpdate()
}
