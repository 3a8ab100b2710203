/*
 * Runs the whole app under Robolectric against the class's test server. The home page loads, the
 * container's scoped navigator opens the subscription route, and the offer fragment is found under
 * its tag. One test presses the toolbar's navigation button and expects the fragment to be gone.
 * The other asks the page's view model for the shop dialog, recreates the activity and expects the
 * dialog to be resumed again.
 */
package app.ralbedor.offer

import org.junit.ClassRule
import start.ServerRule
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import app.ui.nav.PageNavigator
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.NewsContainerActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.AppRun
import subscription2.AboShopDialogFragment

/**
 * The offer page, as the premium entries open it for a reader without a subscription: it shows under
 * its path with its title, and its back arrow closes it.
 */
@RunWith(RobolectricTestRunner::class)
class OfferPageTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun offerPageOpensUnderItsPathAndClosesFromItsBackArrow() {
        run.showsPage(null)
        val container = run.top as NewsContainerActivity
        // The navigator is taken from the activity's own Koin scope, so the call acts on this
        // container.
        container.scope.get<PageNavigator>().openSubscription()
        run.waitUntilShown(container.getString(R.string.blick_plus_offer_page_title), "offer page")
        // The fragment is looked up by the route path it is added under, and it must be resumed as
        // well as present.
        val page = container.supportFragmentManager.findFragmentByTag("/ralbedor/abos")
        assertTrue("no offer page: ${container.supportFragmentManager.fragments}", page is RalbeDorOfferPageFragment && page.isResumed)

        val toolbar = page!!.requireView().findViewById<Toolbar>(R.id.blick_plus_offer_page_toolbar)!!
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        // Ten steps give the back navigation time to remove the fragment before the check.
        repeat(10) { run.step() }
        assertTrue("offer page still open", container.supportFragmentManager.fragments.none { it is RalbeDorOfferPageFragment })
    }

    /** The shop dialog that the page shows when in-app billing is unavailable stays shown when the phone turns. */
    @Test
    fun shopDialogOfTheOfferPageIsShownAgainAfterRecreation() {
        run.showsPage(null)
        val container = run.top as NewsContainerActivity
        container.scope.get<PageNavigator>().openSubscription()
        run.waitUntilShown(container.getString(R.string.blick_plus_offer_page_title), "offer page")
        // The dialog is asked for straight from the page's view model, so the test does not need
        // in-app billing to be unavailable.
        container.supportFragmentManager.findFragmentByTag("/ralbedor/abos")!!.getViewModel<RalbeDorOfferPageViewModel>().showAboShopDialog()
        repeat(5) { run.step() }
        assertTrue("no shop dialog", container.supportFragmentManager.fragments.any { it is AboShopDialogFragment })

        // recreate() builds a new activity, so run.top is read again below instead of reusing the
        // old container.
        run.recreate()
        repeat(5) { run.step() }
        val fragments = (run.top as NewsContainerActivity).supportFragmentManager.fragments
        assertTrue("no shop dialog after recreation: $fragments", fragments.any { it is AboShopDialogFragment && it.isResumed })
    }

    companion object {
        /**
         * As a ClassRule, it wraps the whole class, so every test shares one server.
         */
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
