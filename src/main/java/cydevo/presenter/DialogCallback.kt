/*
 * Callback with a single hook that runs when a dialog is confirmed.
 */
package cydevo.presenter

interface DialogCallback {
    fun onConfirmed()
}
