/*
 * Checks LoadingIndicatorView's colors. A new view is an indeterminate spinner tinted with the red
 * resource color, and setLoadingIndicator swaps the tint to the chosen color's resource.
 */
package ch.blick.news.blickUiComponents.loadingindicatorview

import android.app.Application
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView.IndicatorColor
import ch.blick.news.fr.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingIndicatorViewTest {

    @Test
    fun spinsInRedUntilAnotherColorIsSet() {
        val context = RuntimeEnvironment.getApplication()
        val view = LoadingIndicatorView(context)

        assertTrue(view.isIndeterminate)
        // The tint list's defaultColor is compared with the resolved color int, not with the
        // resource id.
        assertEquals(context.getColor(R.color.loading_indicator_red), view.indeterminateTintList!!.defaultColor)

        view.setLoadingIndicator(IndicatorColor.WHITE)
        assertEquals(context.getColor(R.color.loading_indicator_white), view.indeterminateTintList!!.defaultColor)
        // An id the attribute does not know falls back to red.
        assertEquals(IndicatorColor.RED, IndicatorColor.fromId(7))
    }
}
