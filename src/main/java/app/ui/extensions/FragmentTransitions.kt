package app.ui.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import ch.blick.news.fr.R

/**
 * Cross-fades the screens of [transaction] (also when going back) and returns it for chaining.
 */
fun animateFade(transaction: FragmentTransaction): FragmentTransaction =
    transaction.setCustomAnimations(
        android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out
    )

/**
 * Slides the screens of [transaction] horizontally (reversed when going back) and returns it.
 */
fun animateSlide(transaction: FragmentTransaction): FragmentTransaction =
    transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)

/**
 * Prepares [transaction] for a new screen added over [currentFragment]: the shown screen is hidden,
 * not removed, so popping the back stack entry shows it again with its state. A null fragment
 * (empty container) leaves the transaction as it is.
 */
fun replaceFragment(transaction: FragmentTransaction, currentFragment: Fragment?): FragmentTransaction =
    transaction.apply { currentFragment?.let { hide(it) } }
