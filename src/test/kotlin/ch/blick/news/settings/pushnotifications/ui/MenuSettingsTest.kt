package ch.blick.news.settings.pushnotifications.ui

import org.junit.ClassRule
import start.ServerRule
import android.Manifest
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import ch.blick.news.fr.R
import ch.blick.news.ui.customview.SwitchView
import app.tags.TagRepository
import com.auth0.android.result.Credentials
import com.google.android.material.switchmaterial.SwitchMaterial
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pushnotifications.em24.PushNotificationsEm24DialogFragment
import pushnotifications.em242.PushNotificationsEm24
import pushnotifications.em242.PushNotificationsEm24Repository
import start.AppRun
import user.UserRepository
import java.util.Date

/**
 * The settings of the menu (the settings screen's job in this version of the app): a signed-in reader
 * restores the subscriptions bought (the billing service answers none here, and the menu says so), then
 * opens the push settings and turns news alerts on: the app asks for the push permission and, once
 * allowed, sends the news tag to the push service.
 */
@RunWith(RobolectricTestRunner::class)
class MenuSettingsTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun restoreWithoutPurchasesSaysSoAndNewsAlertsAskThePermissionThenSendTheTag() {
        run.showsPage(null)
        // No news tag left from an earlier run in this process (the push SDK keeps its tags).
        OneSignal.sendTags(JSONObject().put("news", ""), null)
        GlobalContext.get().get<UserRepository>()
            .login(Credentials("id-token", "access-claire", "Bearer", "refresh-token", Date(System.currentTimeMillis() + 3_600_000), "openid"))
            .blockingGet()
        run.top.findViewById<View>(R.id.item_bottom_navigation_menu)!!.performClick()
        run.waitUntilShown("Dossier climat", "menu")

        run.top.findViewById<View>(R.id.menu_settings_item_restore_subscriptions_text)!!.performClick()
        run.waitUntilShown(run.top.getString(R.string.menu_restore_subscriptions_error_play_services), "restore")

        run.top.findViewById<View>(R.id.menu_settings_item_push_notification_text)!!.performClick()
        repeat(5) { run.step() }
        assertTrue("push settings not shown: ${run.top.javaClass.simpleName}", run.top is SettingsPushNotificationsActivity)

        run.top.findViewById<View>(R.id.push_notifications_news_switch)!!.performClick()
        repeat(10) { run.step() }
        var tags: JSONObject? = null
        OneSignal.getTags { tags = it }
        assertEquals("1", tags?.optString("news"))
    }

    /**
     * A reader who refused the push permission for good: the system no longer asks and gives no rationale, so the
     * prompt answers "refused" at once. Turning news alerts on asks once, then turns the switch back off.
     */
    @Test
    fun newsAlertsRefusedForGoodAskOnceThenTurnTheSwitchBackOff() {
        run.showsPage(null)
        OneSignal.sendTags(JSONObject().put("news", ""), null)
        shadowOf(run.top.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        run.top.findViewById<View>(R.id.item_bottom_navigation_menu)!!.performClick()
        run.waitUntilShown("Dossier climat", "menu")
        run.top.findViewById<View>(R.id.menu_settings_item_push_notification_text)!!.performClick()
        repeat(5) { run.step() }
        val news = run.top.findViewById<SwitchView>(R.id.push_notifications_news_switch)!!

        // Turning the switches back must not ask again; a reset that asked again would hang the screen in that loop.
        news.performClick()
        repeat(5) { run.step() }

        assertFalse(news.isChecked())
        var tags: JSONObject? = null
        OneSignal.getTags { tags = it }
        assertEquals("", tags?.optString("news"))
    }

    /**
     * The team alerts (shown when the push service says they are on), with the permission given: each team's switch
     * shows whether its tag is on, and every switch can be turned.
     */
    @Test
    fun teamAlertsShowWhichTeamsAreOn() {
        run.showsPage(null)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        GlobalContext.get().get<TagRepository>().setTagsActive(mapOf("sui" to true, "ger" to false))
        GlobalContext.get().get<PushNotificationsEm24Repository>().setPushNotificationsEm24(PushNotificationsEm24(listOf(
            PushNotificationsEm24.Group("A", listOf(
                PushNotificationsEm24.Team("sui", null, "Schweiz", "em24_sui"),
                PushNotificationsEm24.Team("ger", null, "Deutschland", "em24_ger"),
            )),
        ), true))
        run.top.findViewById<View>(R.id.item_bottom_navigation_menu)!!.performClick()
        run.waitUntilShown("Dossier climat", "menu")
        run.top.findViewById<View>(R.id.menu_settings_item_push_notification_text)!!.performClick()
        repeat(5) { run.step() }
        run.waitFor(R.id.settings_push_notifications_em_24_button).performClick()
        repeat(5) { run.step() }

        val dialog = (run.top as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<PushNotificationsEm24DialogFragment>().single()
        fun switches(view: View): List<SwitchMaterial> = when (view) {
            is SwitchMaterial -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { switches(view.getChildAt(it)) }
            else -> emptyList()
        }
        val teams = switches(dialog.requireView())
        assertEquals(listOf(true, false), teams.map { it.isChecked })
        assertEquals(listOf(true, true), teams.map { it.isEnabled })
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
