/*
 * Hides the keyboard through the host activity; does nothing while the fragment is detached.
 */
package app.extensions

import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}
