package splash

import org.junit.ClassRule
import start.ServerRule
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import buildinfo.Configuration
import ch.blick.news.fr.R
import ch.blick.news.ui.splash.SplashActivity
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import consent2.CmpConsentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import onboarding.OnboardingStatus
import onboarding.OnboardingStatusRepository
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import start.AppRun
import start.ConsentUiRecorder
import storage.prefs.AppPreferences
import ui.binding.StartScreenBinding

/** The consent banner at the start, as the app runs from its launcher on the content server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashConsentTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun returningReaderWithoutSavedConsentGetsTheBannerAndTheSavedChoiceReachesTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        // An earlier run of this version stored its version code: no migration accepts consent for the reader.
        koin.get<AppPreferences>().saveLastAppVersionCode(koin.get<Configuration>().build.versionCode)
        val sdk = koin.get<OTPublishersHeadlessSDK>()
        val consentUi = ConsentUiRecorder()
        sdk.addEventListener(null, consentUi)

        run.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && consentUi.banners.isEmpty()) run.step()
        repeat(10) { run.step() }

        // The splash asked for the banner and waits on it, instead of going on to the news.
        assertEquals(1, consentUi.banners.size)
        assertTrue(run.top is SplashActivity)
        // The start view covers the error screen: where Retry sits, the splash draws only the start view's background.
        val start = run.top.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).getTag(R.id.dataBinding) as StartScreenBinding
        assertEquals("Retry shown at the start", setOf((start.mboundView1.background as? ColorDrawable)?.color), coloursAtRetry(start))
        val cmp = koin.get<CmpConsentManager>()
        assertFalse(cmp.isPerformanceConsentGiven())

        // The reader rejects all in the banner: the SDK saves the choice, broadcasts the update and the splash goes on.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        run.waitUntilShown("Le Conseil fédéral présente son plan climat", "news after the banner")

        assertFalse(cmp.shouldShowBanner())
        assertFalse(cmp.isAllConsentGiven())
    }

    /**
     * The consent SDK can't start (its data can't be fetched): the splash shows its error screen. The returning reader's
     * retry starts the app again, which goes on to the consent banner and, once the reader chose, to the news.
     */
    @Test
    fun consentStartFailureShowsTheErrorScreenAndRetryStartsAgain() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        koin.get<AppPreferences>().saveLastAppVersionCode(koin.get<Configuration>().build.versionCode)
        koin.get<OnboardingStatusRepository>().status = OnboardingStatus(true, true, true)
        val sdk = koin.get<OTPublishersHeadlessSDK>()
        sdk.failNextStart(OTResponse("OTError", 500, "Failed to fetch the consent data", null))

        run.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        repeat(10) { run.step() }
        val screen = run.top.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).getTag(R.id.dataBinding) as StartScreenBinding
        assertFalse("logo shown instead of the error screen", screen.mboundView1.isShown)
        assertTrue(screen.errorButton.isShown)
        assertTrue("no Retry on the error screen", "Retry" in run.visibleTexts(run.top.window.decorView))

        screen.errorButton.performClick()
        repeat(10) { run.step() }
        assertTrue("retry left the splash: ${run.top}", run.top is SplashActivity)
        assertTrue(koin.get<CmpConsentManager>().shouldShowBanner())

        // The reader allows all in the banner that the second start shows.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && ShadowDialog.getLatestDialog() == null) run.step()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run.waitUntilShown("Le Conseil fédéral présente son plan climat", "news after retry")
        assertTrue(koin.get<CmpConsentManager>().isAllConsentGiven())
    }

    /** The colours the splash draws where its Retry button sits. */
    private fun coloursAtRetry(screen: StartScreenBinding): Set<Int?> {
        val root = screen.root as ViewGroup
        val retry = Rect(0, 0, screen.errorButton.width, screen.errorButton.height).also { root.offsetDescendantRectToMyCoords(screen.errorButton, it) }
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        return (retry.left until retry.right).flatMap { x -> (retry.top until retry.bottom).map { y -> shot.getPixel(x, y) } }.toSet()
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
