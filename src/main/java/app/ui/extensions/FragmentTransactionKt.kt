/*
 * Chainable FragmentTransaction helpers, each returning the same transaction through apply.
 */
package app.ui.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import ch.blick.news.fr.R

fun FragmentTransaction.addFragmentIfNotNull(fragment: Fragment?) = apply {
    // A null fragment leaves the transaction unchanged.
    fragment?.also { hide(it) }
}

fun FragmentTransaction.setHorizontalSlideAnimations() = apply {
    // The order is enter, exit, popEnter, popExit, so back navigation slides the opposite way.
    setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
}

fun FragmentTransaction.setVerticalSlideAnimations() = apply {
    setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom)
}
