/*
 * Checks that the inline template view model, built from the landing page's single item, passes on
 * a shown template and wraps each template event for the widget stream. After a refresh it drops
 * both until the template is shown again. The test sends template events by hand through a
 * PublishSubject and reads the widget stream through a test observer, so each assertion counts
 * what has reached the widget so far.
 */
package app.piano.inline

import app.landing.LandingSectionProvider
import app.widget4.WidgetEvent
import io.piano.android.composer.model.DisplayMode
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.EventModuleParams
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import piano.PianoTemplateEvent
import piano.inline.DalraNixModel

class DalraNixTemplateViewModelTest {

    private fun pianoEvent(name: String) = PianoTemplateEvent(null, null, name, null, null, null, "OTPL-2", null, null)

    @Test
    fun landingTemplateEventsCarryShownModuleUntilRefresh() {
        val model = LandingSectionProvider().getLandingItems().single() as DalraNixModel
        val widgetEvents = PublishSubject.create<WidgetEvent>()
        val received = widgetEvents.test()
        // The trampoline scheduler runs work on the calling thread, so each onNext below has been
        // handled before the next assertion reads the observers.
        val viewModel = DalraNixTemplateViewModel(model, Schedulers.trampoline(), widgetEvents)
        val shown = viewModel.getShowTemplateEvents().test()
        val templateEvents = PublishSubject.create<PianoTemplateEvent>()

        viewModel.subscribeToEvents(templateEvents)
        val template = Event(EventModuleParams("m1", "inline-offer"), ShowTemplate("OTPL-2", DisplayMode.INLINE, null))
        viewModel.setShowTemplate(template)
        // The expected widget event takes "inline-offer" from the shown template's module
        // parameters, so this event goes out only after setShowTemplate has given the view model
        // that template.
        templateEvents.onNext(pianoEvent("close"))

        assertEquals("pianocontainer", viewModel.getModuleName())
        shown.assertValue(template)
        received.assertValue(DalraNixTemplateEvent("inline-offer", pianoEvent("close"), viewModel))

        // After refresh the last template is null and the click event that follows adds nothing to
        // the widget stream, so the count stays at 1.
        viewModel.refresh()
        templateEvents.onNext(pianoEvent("click"))

        assertNull(viewModel.getLastShowTemplate())
        assertEquals(1, received.values().size)

        // Shown again after the refresh, the template's events reach the widget again.
        viewModel.subscribeToEvents(templateEvents)
        viewModel.setShowTemplate(template)
        templateEvents.onNext(pianoEvent("close"))

        // The count goes from 1 to 2 only because the test both resubscribed and set the template
        // again before sending the close.
        assertEquals(2, received.values().size)
    }
}
