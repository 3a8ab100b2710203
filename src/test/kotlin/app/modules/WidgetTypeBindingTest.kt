package app.modules

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ch.blick.news.fr.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetTypeBindingTest {

    /**
     * The feed inflates each widget kind's layout through the modules' binding mappers. The ad slot's banner
     * view reads the ad SDK that the Application initializes at start, so it is left to the start's test.
     */
    @Test
    fun everyWidgetKindsLayoutInflatesToItsBinding() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failed = WidgetType.values().filter { it != WidgetType.LORRONO_AD }.filter { type ->
            runCatching { DataBindingUtil.inflate<ViewDataBinding>(inflater, type.layoutId, FrameLayout(context), false) }
                .getOrNull() == null
        }
        assertEquals(emptyList<WidgetType>(), failed)
    }
}
