/*
 * Starts the app on the home page against the class's test server and taps the bottom navigation's
 * menu item. It then types a query into the menu's search field and sends the search editor
 * action. Finally, it waits for a hockey result and checks that a climate story is not among the
 * visible texts.
 */
package app.ui.listeners

import org.junit.ClassRule
import start.ServerRule
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import ch.blick.news.fr.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun

// The search job as the app runs it: the menu's search field opens the search screen, which lists what the content server finds.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SearchJobTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun menuSearchShowsTheServersResultsForTheQuery() {
        run.showsPage(null)
        run.top.findViewById<View>(R.id.item_bottom_navigation_menu)!!.performClick()
        run.waitUntilShown("Dossier climat", "menu")
        val field = run.top.findViewById<EditText>(R.id.menu_search_edit_text)!!
        field.setText("hockey")
        // onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        run.waitUntilShown("Genève-Servette remporte le derby lémanique", "search")
        // A climate headline must be absent, so what shows is the answer to "hockey" and not
        // unrelated content.
        assertFalse(run.visibleTexts(run.top.window.decorView).contains("Le Conseil fédéral présente son plan climat"))
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
