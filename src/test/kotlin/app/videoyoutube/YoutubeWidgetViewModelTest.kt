/*
 * Checks a YouTube widget view model against a real consent manager. The view model runs on a
 * trampoline scheduler, so every emission happens synchronously on the calling thread. Test
 * observers record its actions, its player visibility and the shared widget events. The steps must
 * come in this order: bindState first, then consent is given through the manager, then the playing
 * callback.
 */
package app.videoyoutube

import android.app.Application
import app.widget4.SubscriptionState
import app.widget4.WidgetEvent
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import consent2.CmpConsentManager
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import video2.VideoYoutubeModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YoutubeWidgetViewModelTest {

    @Test
    fun playerLoadsOnlyOnceConsentIsSavedAndReportsPlaying() {
        val manager = CmpConsentManager(OTPublishersHeadlessSDK(RuntimeEnvironment.getApplication()))
        // The SubscriptionState handed to the view model reads both its stream and its flag from
        // the same manager, so saving consent in that manager is what moves the view model on.
        val cmp = object : SubscriptionState {
            override fun observeSubscription() = manager.getWebViewConsentGivenStream()
            override fun isSubscriptionRequired() = manager.isAllConsentGiven()
        }
        val widgetEvents = PublishSubject.create<WidgetEvent>()
        // Schedulers.trampoline() runs the work in place, so each assert sees the emissions made
        // by the call just before it.
        val viewModel = YoutubeWidgetViewModel(VideoYoutubeModel(null, null, "M7lc1UVf-VE"), Schedulers.trampoline(), cmp, widgetEvents)
        val actions = viewModel.actions.test()
        val visible = viewModel.isPlayerVisible.test()
        val events = widgetEvents.test()

        viewModel.bindState()
        // Before consent, only the idle state has been emitted.
        assertEquals(listOf<Any>(VideoYoutubeIdleState), actions.values())

        manager.acceptAll()
        // The test syncs the consent state after accepting, then expects ready and loading, in
        // that order after idle, and the player turning visible.
        manager.syncConsentState()
        assertEquals(listOf<Any>(VideoYoutubeIdleState, VideoYoutubeReadyState, VideoYoutubeLoadingState), actions.values())
        assertEquals(listOf(false, true), visible.values())
        assertEquals("M7lc1UVf-VE", viewModel.videoIdState.videoId)

        viewModel.onPlayerPlaying()
        // The playing callback goes out on the shared widget event subject and carries the view
        // model itself.
        assertEquals(listOf<Any>(PlayerPlayingEvent(viewModel)), events.values())
    }
}
