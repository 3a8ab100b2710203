package ch.blick.news.news.casting

import android.os.Looper
import cast.CastInitializer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

// Casting as the app starts it: its initializer from its Koin container.
@RunWith(RobolectricTestRunner::class)
class CastOptionsProviderTest {

    @After
    fun stopApp() = stopKoin()

    /** The app asks for the Cast framework's context at its start; without Play services it gets none, logs why and reports no session. */
    @Test
    fun appStartAsksForTheCastContextAndGoesOnWithoutIt() {
        val messages = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { messages += message }
        }
        Timber.plant(tree)
        try { shadowOf(Looper.getMainLooper()).idle() } finally { Timber.uproot(tree) }

        assertTrue(messages.any { it.startsWith("Failed to initialize CastContext") })
        val initializer = GlobalContext.get().get<CastInitializer>()
        assertFalse(initializer.isCastConnected())
        initializer.endCastSession()
    }
}
