/*
 * Tests the article toolbar's share and gift icons. Each test opens an article page through
 * AppRun, takes the single ArticleFragment, clicks a toolbar icon and steps the app until the next
 * sheet appears. The share sheet is a child fragment of the article, while the gift sheet is a
 * dialog. The assertions read the intent of the next started activity, or the gift link recorded
 * by the server rule.
 */
package app.article2

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import app.ralbedor.offer.RalbeDorOfferPageFragment
import app.share.ShareBottomSheetDialogFragment
import app.ui.binding2.ArticleVeldeTecSharingBottomSheetDialog
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.NewsContainerActivity
import com.auth0.android.result.Credentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import share.ShareIntentProvider
import start.AppRun
import start.ServerRule
import subscription.SubscriptionRepository
import user.UserRepository
import java.util.Date

/**
 * Sharing an article from its toolbar: the share sheet sends the article's message to the chosen app; the gift sheet sends a
 * reader without subscription to the offer, and shares a subscriber's gift link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ArticleShareTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun theChosenAppGetsTheArticleUrlWithItsUtmParameters() {
        // The share sheet lists only apps that answer the share intent, so one is installed under
        // a known label.
        installSharingApp("com.whatsapp", "WhatsApp")
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        val activity = run.top as NewsContainerActivity
        // single fails if the page holds no ArticleFragment, or more than one.
        val article = activity.supportFragmentManager.fragments.filterIsInstance<ArticleFragment>().single()

        article.requireView().findViewById<View>(R.id.toolbar_share_image)!!.performClick()
        run.step()
        val sheet = article.childFragmentManager.fragments.filterIsInstance<ShareBottomSheetDialogFragment>().single()
        // The label text view need not be clickable itself, so the walk climbs its parents to the
        // first one with a click listener. The walk ends at a view without a View parent, and
        // first throws if no view on the way is clickable.
        generateSequence(run.textView(sheet.requireView(), "WhatsApp")) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        // Runs the click's posted work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()

        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.whatsapp", sent.`package`)
        val message = sent.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        // The message holds the article path followed by the campaign parameter, and the source
        // parameter names the chosen app.
        assertTrue(message, message.contains("le-conseil-federal-presente-son-plan-climat-id20010001.html?utm_campaign=share-button-app"))
        assertTrue(message, message.contains("utm_source=whatsapp"))
    }

    /** The toolbar's gift opens the gift sheet; a reader without subscription is sent from it to the offer page. */
    @Test
    fun theGiftSendsAReaderWithoutSubscriptionToTheOffer() {
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        val activity = run.top as NewsContainerActivity
        val article = activity.supportFragmentManager.fragments.filterIsInstance<ArticleFragment>().single()

        article.requireView().findViewById<View>(R.id.toolbar_gift_sharing_image)!!.performClick()
        run.step()
        // The gift sheet is shown as a dialog, not as a child fragment, so it is found through
        // ShadowDialog.
        val sheet = ShadowDialog.getLatestDialog() as ArticleVeldeTecSharingBottomSheetDialog
        val toOffer = activity.getString(R.string.article_gift_link_sharing_bottom_sheet_dialog_to_paywall_button_text)
        run.textView(sheet.window!!.decorView, toOffer)!!.performClick()

        run.waitUntilShown(activity.getString(R.string.blick_plus_offer_page_title), "offer page")
        // The offer page is registered in the activity's fragment manager under its path as tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("/ralbedor/abos") is RalbeDorOfferPageFragment)
    }

    /** A signed-in subscriber's gift: the sheet's share button has the gift API generate a link of the article, which the chosen app gets. */
    @Test
    fun theGiftOfASubscriberSharesTheGeneratedLink() {
        installSharingApp("com.whatsapp", "WhatsApp")
        val koin = GlobalContext.get()
        // The reader signs in (the app's step once the sign-in provider answers), and the app checks their subscriptions.
        koin.get<UserRepository>().login(Credentials("id-token", "access-claire", "Bearer", "refresh-token", Date(System.currentTimeMillis() + 3_600_000), "openid")).blockingGet()
        // Blocking here loads the subscriptions before the page opens, so the gift sheet already
        // sees a subscriber.
        koin.get<SubscriptionRepository>().getSubscriptions().blockingGet()
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        val activity = run.top as NewsContainerActivity
        val article = activity.supportFragmentManager.fragments.filterIsInstance<ArticleFragment>().single()

        article.requireView().findViewById<View>(R.id.toolbar_gift_sharing_image)!!.performClick()
        run.step()
        val gift = ShadowDialog.getLatestDialog() as ArticleVeldeTecSharingBottomSheetDialog
        val share = activity.getString(R.string.article_gift_link_sharing_bottom_sheet_dialog_share_button_text)
        // Steps at most 50 times until the share button is enabled.
        repeat(50) { if (run.textView(gift.window!!.decorView, share)?.isEnabled != true) run.step() }
        run.textView(gift.window!!.decorView, share)!!.performClick()
        var sheet: ShareBottomSheetDialogFragment? = null
        // Each pass that still has no sheet looks for it again and steps the app once. Once the
        // sheet is found, the elvis keeps it and the lookup stops.
        repeat(50) { sheet = sheet ?: article.childFragmentManager.fragments.filterIsInstance<ShareBottomSheetDialogFragment>().firstOrNull().also { run.step() } }
        generateSequence(run.textView(sheet!!.requireView(), "WhatsApp")) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val link = serverRule.server.giftLinks.single().get("shareLink").asString
        val message = shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue("$link not in: $message", message.contains(link))
    }

    /**
     * Installs a package with a visible label and makes it resolve the intent that
     * ShareIntentProvider builds, so a lookup with an equal intent finds this app.
     */
    private fun installSharingApp(packageName: String, label: String) {
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val app = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        packageManager.installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = app })
        packageManager.addResolveInfoForIntent(ShareIntentProvider().createShareIntent(), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "Send"; applicationInfo = app }
        })
    }

    companion object {
        /**
         * A class rule, so one server serves every test in the class.
         */
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
