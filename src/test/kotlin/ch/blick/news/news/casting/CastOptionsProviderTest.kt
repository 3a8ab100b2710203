package ch.blick.news.news.casting

import android.os.Looper
import cast.CastInitializer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Casting as the app starts it: its initializer from its Koin container.
@RunWith(RobolectricTestRunner::class)
class CastOptionsProviderTest {

    @After
    fun stopApp() = stopKoin()

    /** Without Play services the framework's context never comes: the initializer reports no session and ends none. */
    @Test
    fun initializerWithoutCastFrameworkReportsNoSession() {
        val initializer = GlobalContext.get().get<CastInitializer>()

        initializer.initialize()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(initializer.isCastConnected())
        initializer.endCastSession()
    }
}
