/*
 * Opens the change of subscription page through the container's PageNavigator and checks that it
 * fails gracefully. A fragment lifecycle callback records each ChangeSubscriptionFragment whose
 * view is created. The page's error text must show, and afterwards no such fragment may remain.
 * Counting created views proves that the page opened before it closed, which the final absence
 * check alone would not show.
 */
package changesubscription

import org.junit.ClassRule
import start.ServerRule
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.nav.PageNavigator
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.NewsContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.AppRun

/**
 * Change of subscription, as the signed-in reader's user popup opens it: without a subscription
 * bought through Play (the billing service answers none here) the page has nothing to offer, says
 * so and closes.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeSubscriptionTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun changeOfSubscriptionWithoutAPlaySubscriptionSaysSoAndCloses() {
        run.showsPage(null)
        val container = run.top as NewsContainerActivity
        val opened = mutableListOf<Fragment>()
        // Registered before the page opens, with recursive set to false, so only fragments held
        // directly by the container's manager are counted.
        container.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is ChangeSubscriptionFragment) opened += f
            }
        }, false)
        // The navigator comes from the activity's own Koin scope, not from the global context.
        container.scope.get<PageNavigator>().openChangeSubscription()

        run.waitUntilShown(container.getString(R.string.change_subscription_error_can_not_create_layout), "change subscription")
        // Exactly one: a second creation would mean the page was opened twice.
        assertEquals("change of subscription never opened", 1, opened.size)
        assertTrue("change of subscription still open", container.supportFragmentManager.fragments.none { it is ChangeSubscriptionFragment })
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
