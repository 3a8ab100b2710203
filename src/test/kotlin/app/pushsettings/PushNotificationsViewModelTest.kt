/*
 * Checks that the all-sport switch turns each sport tag on, that turning one sport off clears the
 * all-sport flag again, and that the last tags event carries the whole map.
 */
package app.pushsettings

import android.app.Application
import ch.blick.news.fr.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationsViewModelTest {

    @Test
    fun sportSwitchTurnsEverySportTagOnAndReportsAllTags() {
        // Starts with only the news tag subscribed, which stays true in the final map.
        val viewModel = PushNotificationsViewModel(setOf("news"))
        val events = viewModel.observeUiEvents().test()
        val allSport = viewModel.observeAllSportTagsActive().test()

        viewModel.onPushSwitchChanged(true, R.id.push_notifications_sport_all_switch)
        viewModel.onPushSwitchChanged(false, R.id.push_notifications_sport_tennis_switch)

        // The values are false at the start, true after the all-sport switch and false again once
        // tennis is off.
        allSport.assertValues(false, true, false)
        assertEquals(
            mapOf("news" to true, "hockey" to true, "sport_other" to true, "soccer" to true, "tennis" to false),
            (events.values().last() as PushNotificationTagsChangedEvent).tags,
        )
    }
}
