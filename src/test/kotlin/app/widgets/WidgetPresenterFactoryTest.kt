/*
 * Checks how WidgetPresenterFactory chooses a presenter from a widget model's type. A section
 * header model must come back in a SectionHeaderViewModel that keeps the same model instance and
 * lays it out with resources resolved through Koin. A model of an unrecognised kind is refused
 * with IllegalArgumentException.
 */
package app.widgets

import android.app.Application
import app.article.SectionHeaderModel
import app.content.Module
import app.resources.ResourceProvider
import app.sectionheader.SectionHeaderViewModel
import app.widget4.WidgetEvent
import app.widget4.WidgetModel
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetPresenterFactoryTest {

    @After
    fun tearDown() {
        // Koin's global context is stopped after each test; startKoin fails while a context is
        // already started.
        stopKoin()
    }

    @Test
    fun aSectionHeaderModelGetsItsPresenterBuiltWithTheAppsResources() {
        // The test registers only ResourceProvider, backed by the Robolectric application.
        startKoin { modules(module { single { ResourceProvider(RuntimeEnvironment.getApplication()) } }) }
        val model = SectionHeaderModel(
            block = null, borderColorHex = "#FF0000", ctaText = null, isSubscriptionRequired = null,
            link = null, partnerLogo = null, title = "Sport",
        )

        val presenter = WidgetPresenterFactory().createPresenter(model, PublishSubject.create<WidgetEvent>())

        assertSame(model, presenter.model)
        val layout = (presenter as SectionHeaderViewModel).layout
        assertEquals("Sport", layout.title)
        // The six-digit "#FF0000" is expected back as an opaque ARGB int, 0xFFFF0000; toInt()
        // turns that Long literal into the signed Int the layout holds.
        assertEquals(0xFFFF0000.toInt(), layout.borderColor)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aModelOfNoKnownKindIsRefused() {
        // An anonymous WidgetModel subclass matches none of the factory's kinds.
        WidgetPresenterFactory().createPresenter(object : WidgetModel() {
            override val block: Module? = null
            override val isSubscriptionRequired: Boolean? = null
        }, PublishSubject.create<WidgetEvent>())
    }
}
