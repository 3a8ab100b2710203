/*
 * Runs an article's discussion end to end against the local server. openCommentRow opens an
 * article and taps its commenting button, waits for the discussion list, then climbs from one
 * comment's text to its whole row. Each test acts on that row and checks both the screen and what
 * the server recorded: the reaction count and tint, the reported comment id and text, and the
 * answer listed under the reader's name. A signed-out tap on an answer's reaction must start the
 * sign-in activity. stepUntil gives each wait 30 seconds before the asserts report.
 */
package commenting

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import ch.blick.news.fr.R
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.result.Credentials
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.AppRun
import start.ServerRule
import user.UserRepository
import java.util.Date

/**
 * What a reader does with a comment of an article's discussion, as the app runs it: react to it, report it, answer it.
 * Reacting and answering need a signed-in reader with a full name (the test signs in through the app's own sign-in call);
 * a signed-out reader's reaction asks for the sign-in instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CommentActionsTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    private fun signIn() {
        // The token expires an hour ahead, and blockingGet waits until the login completes before
        // any screen opens.
        GlobalContext.get().get<UserRepository>().login(
            Credentials("id-token", "access-claire", "Bearer", "refresh-token", Date(System.currentTimeMillis() + 3_600_000), "openid profile email")
        ).blockingGet()
    }

    /** Opens the discussion from the article's commenting section and gives the row of the comment [body]. */
    private fun openCommentRow(body: String): View {
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        run.scrollUntil { run.top.findViewById<View>(R.id.commenting_cta_button) }.performClick()
        // The article's commenting section shows the first comments too: the row is the discussion's.
        stepUntil { run.top.findViewById<View>(R.id.commenting_recycler_view)?.isShown == true }
        run.waitUntilShown(body, "comments")
        var row = run.textView(run.top.findViewById<View>(R.id.commenting_recycler_view)!!, body)!!
        // Climbs parents from the text view to the first view that contains a replies container,
        // taken as the comment's row; the text must sit inside such a row for this to end.
        while (row.findViewById<View>(R.id.comment_replies_container_linear_layout) == null) row = row.parent as View
        return row
    }

    private fun stepUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        // done() is checked before each step, so a condition that is already true costs no step;
        // on timeout the loop simply returns and the following assert fails.
        while (!done() && System.currentTimeMillis() < deadline) run.step()
    }

    @Test
    fun reactionReachesTheServerAndTheListShowsItActive() {
        signIn()
        val like = openCommentRow("Qui va payer tout cela?").findViewById<TextView>(R.id.comment_reaction_like_text)!!
        // The fixture comment starts with 6 likes.
        assertEquals("6", like.text.toString())

        like.performClick()
        // Waits until the count rises by one, from 6 to 7.
        stepUntil { like.text.toString() == "7" }

        assertEquals("7" to run.top.getColor(R.color.comment_reaction_tint_active_color), like.text.toString() to like.currentTextColor)
        // The server recorded exactly one reaction: comment 1002 with the kind "like".
        assertEquals(mapOf(1002L to "like"), serverRule.server.commentReactions)
    }

    @Test
    fun reactionOnAnAnswerAsksASignedOutReaderToSignIn() {
        // Registers an app that resolves http view intents, so a view intent resolves when the
        // sign-in flow opens a browser.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser)
        openCommentRow("Enfin un plan concret, il était temps.").findViewById<View>(R.id.answer_reaction_like_text)!!.performClick()
        // Idles the main looper several times so the chain of tasks posted by the click gets to
        // run.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

        // Only the activity class is checked, through the component of the next started intent.
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(run.top).nextStartedActivity?.component?.className)
    }

    @Test
    fun reportReachesTheServerAndTheReaderIsThanked() {
        openCommentRow("Qui va payer tout cela?").findViewById<View>(R.id.comment_report_button)!!.performClick()
        // Waits for the latest dialog Robolectric saw, the report form, to be showing.
        stepUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.comment_report_body)!!.setText("Hors sujet")
        dialog.findViewById<View>(R.id.comment_report_submit)!!.performClick()
        run.waitUntilShown(run.top.getString(R.string.comment_report_sent), "report sent")

        // The report body is compared as parsed JSON, so key order and spacing do not matter; the
        // list must hold exactly this one report.
        assertEquals(listOf(JsonParser.parseString("""{"comment_id":1002,"text":"Hors sujet"}""")), serverRule.server.commentReports)
    }

    @Test
    fun answerIsPostedAndListedUnderTheComment() {
        signIn()
        val row = openCommentRow("Qui va payer tout cela?")
        row.findViewById<View>(R.id.comment_reply_button)!!.performClick()
        // The answer field lives inside the row and is shown only after the reply tap.
        stepUntil { row.findViewById<View>(R.id.create_answer_text)!!.isShown }

        row.findViewById<EditText>(R.id.create_answer_text)!!.setText("Les cantons, en partie.")
        row.findViewById<View>(R.id.create_answer_submit)!!.performClick()
        run.waitUntilShown("Les cantons, en partie.", "answer")

        // Listed (the form may still show the text it sent) under the signed-in reader's name.
        fun listed(view: View): List<View> = if (view is ViewGroup) (0 until view.childCount).flatMap { listed(view.getChildAt(it)) }
            else listOf(view).filter { it.id == R.id.answer_body_text && it.isShown && (it as TextView).text.toString() == "Les cantons, en partie." }
        // listed walks the whole view tree and keeps only the shown answer body views that hold
        // the sent text; the loop waits until one exists.
        stepUntil { listed(run.top.window.decorView).isNotEmpty() }
        // single() requires exactly one listed copy, so a duplicated answer fails here.
        var answer = listed(run.top.window.decorView).single()
        // Climbs to the nearest ancestor that holds a user name view, which is the answer's own
        // item.
        while (answer.findViewById<View>(R.id.answer_user_name_text) == null) answer = answer.parent as View
        assertEquals("Claire Lambert", answer.findViewById<TextView>(R.id.answer_user_name_text)!!.text.toString())
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
