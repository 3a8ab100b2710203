/*
 * Listener with two callbacks: toggling keep-screen-on and dismissing the dialog.
 */
package cydevo.presenter

public interface ShareDialogListener {
  public fun setKeepScreenOnEnabled(isEnabled: Boolean): Unit

  public fun dismissDialog(): Unit
}
