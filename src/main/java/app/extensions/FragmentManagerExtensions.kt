package app.extensions

import androidx.fragment.app.m_2

/**
 * Has no effect when there is no activity or when the activity has no focused view.
 */
fun m_2.hideKeyboard() {
    o()?.hideKeyboard()
}
