/*
 * Drives onboarding screen changes inside the activity's container view through its support
 * fragment manager. The screens shown by showLocationScreen and showPushScreen slide in from the
 * right, replace whatever is shown, and go on the back stack under their tags, so pressing back
 * returns to the previous screen. The featured screen is added with no tag and no back-stack
 * entry.
 */
package app.onboarding3

import androidx.fragment.app.FragmentManager
import app.onboarding4.OnboardingWelcomeFragment
import ch.blick.news.fr.R
import ch.blick.news.ui.onboarding.OnboardingActivity
import belbeno.BelbeNoFragment
import ui.onboarding.push.OnboardingPushFragment

class OnboardingNavigator(private val activity: OnboardingActivity) {

    private fun getFragmentManager() : FragmentManager = activity.supportFragmentManager

    fun showLocationScreen() {
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.container, BelbeNoFragment.newInstance(), LOCATION_FRAGMENT_TAG)
                .addToBackStack(LOCATION_FRAGMENT_TAG)
                .commit()
    }

    fun showPushScreen() {
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.container, OnboardingPushFragment.create(), PUSH_FRAGMENT_TAG)
                .addToBackStack(PUSH_FRAGMENT_TAG)
                .commit()
    }

    /**
     * Using add rather than replace leaves any fragment already in the container in place
     * underneath.
     */
    fun showFeaturedScreen() {
        getFragmentManager().beginTransaction()
                .add(R.id.container, OnboardingWelcomeFragment.create())
                .commit()
    }


    companion object {
        private const val LOCATION_FRAGMENT_TAG = "locationScreenTag"
        private const val PUSH_FRAGMENT_TAG = "pushScreenTag"
    }
}
