package app.koin.android

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.error.NoDefinitionFoundException
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidContextTest {

    @Test
    fun applicationIsOneSingleUnderContextAndApplication() {
        val app = RuntimeEnvironment.getApplication()
        val koin = koinApplication { androidContext(app) }.koin
        assertSame(app, koin.get<Context>())
        assertSame(koin.get<Context>(), koin.get<Application>())
    }

    @Test
    fun otherContextIsBoundUnderContextOnly() {
        val context = ContextWrapper(RuntimeEnvironment.getApplication())
        val koin = koinApplication { androidContext(context) }.koin
        assertSame(context, koin.get<Context>())
        assertThrows(NoDefinitionFoundException::class.java) { koin.get<Application>() }
    }
}
