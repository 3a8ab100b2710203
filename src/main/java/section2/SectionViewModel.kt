package section2

import ch.blick.news.fr.R
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout
import app.net.target.Link
import logging.Logger
import model.PianoTemplateEvent
import page.Page
import piano.PianoOverlayTemplateEvent
import app.widget4.WidgetModel

class SectionViewModel {

    object FirstPageLoadedLogger : Function1<Page, Unit> {
        override fun invoke(firstPage: Page) = Logger.log("First page loaded successfully.")
    }

    object RefreshCompletedLogger : Function1<Page, Unit> {
        override fun invoke(refreshedPage: Page) = Logger.log("Refresh completed successfully.")
    }

    object PageLoadingErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) = Logger.e(throwable)
    }

    object TopicLinkErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) = Logger.e(throwable)
    }

    object RefreshErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) = Logger.e(throwable)
    }

    object WidgetUpdateErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) = Logger.e(throwable)
    }

    /**
     * Delegates to the Logger::e reference, so each instance logs exactly like the object loggers
     * above.
     */
    class PageFetchErrorLogger : Function1<Throwable, Unit> by Logger::e

    class PianoContentErrorLogger : Function1<Throwable, Unit> by Logger::e

    class UserMenuErrorLogger : Function1<Throwable, Unit> by Logger::e

    class TopicTabErrorLogger : Function1<Throwable, Unit> by Logger::e

    object TrackingEventMapper : Function1<PianoOverlayTemplateEvent, PianoTemplateEvent> {
        override fun invoke(pianoOverlayTemplateEvent: PianoOverlayTemplateEvent): PianoTemplateEvent =
            pianoOverlayTemplateEvent.pianoTemplateEvent
    }

    object PianoCloseFilter : Function1<PianoOverlayTemplateEvent, Boolean> {
        /**
         * Matches the exact event name "piano_click_close"; unlike PianoContentFilter it does not
         * look at the event type.
         */
        override fun invoke(trackingEvent: PianoOverlayTemplateEvent): Boolean = trackingEvent.pianoTemplateEvent.eventName == "piano_click_close"
    }

    object PianoContentFilter : Function1<PianoOverlayTemplateEvent, Boolean> {
        /**
         * An exact match, so "piano_click_close" is not taken as a click; combine with
         * ContentEventFilter to keep content clicks only.
         */
        override fun invoke(trackingEvent: PianoOverlayTemplateEvent): Boolean = trackingEvent.pianoTemplateEvent.eventName == "piano_click"
    }

    object ContentEventFilter : Function1<PianoOverlayTemplateEvent, Boolean> {
        override fun invoke(trackingEvent: PianoOverlayTemplateEvent): Boolean = trackingEvent.pianoTemplateEvent.type == "content"
    }

    /**
     * Same name test as PianoContentFilter, but it works on an already mapped PianoTemplateEvent
     * rather than the overlay wrapper.
     */
    object PianoClickFilter : Function1<PianoTemplateEvent, Boolean> {
        override fun invoke(pianoEvent: PianoTemplateEvent): Boolean =
            pianoEvent.eventName == "piano_click"
    }

    object LoginEventFilter : Function1<PianoTemplateEvent, Boolean> {
        override fun invoke(pianoEvent: PianoTemplateEvent): Boolean =
            pianoEvent.type == "login"
    }

    class PianoLoginErrorLogger : Function1<Throwable, Unit> by Logger::e

    class PianoCloseErrorLogger : Function1<Throwable, Unit> by Logger::e

    class PianoClickErrorLogger : Function1<Throwable, Unit> by Logger::e

    class WidgetAddErrorLogger : Function1<Throwable, Unit> by Logger::e

    /**
     * Inner class: it calls into the enclosing SectionViewModel, so it needs an instance of it and
     * holds that instance.
     */
    inner class PageLoadedForwarder : Function1<Page, Unit> {
        override fun invoke(page: Page) = updateWidgetViewModels(page)
    }

    inner class WidgetsAddForwarder : Function1<List<WidgetModel>, Unit> {
        override fun invoke(widgets: List<WidgetModel>) = addWidgetsToWidgetViewModelRepository(widgets)
    }

    /**
     * Passes on the page's widget models as they are; an empty list gives an empty list.
     */
    object TopicWidgetsMapper : Function1<Page, List<WidgetModel>> {
        override fun invoke(page: Page): List<WidgetModel> = page.widgetModels
    }

    inner class PianoLoginForwarder : Function1<PianoTemplateEvent, Unit> {
        override fun invoke(pianoEvent: PianoTemplateEvent) = goToLoginFromPiano(pianoEvent)
    }

    object TopicTabMapper : Function1<ImmersiveTabLayout.TabClickEvent, Page.Topic> {
        /**
         * The cast is unchecked at this point and throws for non-topic tab data, so a stream must
         * pass TopicTabFilter before this mapper.
         */
        override fun invoke(tabClickEvent: ImmersiveTabLayout.TabClickEvent): Page.Topic =
            tabClickEvent.tab.data as Page.Topic
    }

    /**
     * Guards TopicTabMapper: keeps only tab clicks whose data is a Page.Topic, dropping the rest
     * instead of letting the cast fail.
     */
    object TopicTabFilter : Function1<ImmersiveTabLayout.TabClickEvent, Boolean> {
        override fun invoke(tabClickEvent: ImmersiveTabLayout.TabClickEvent): Boolean =
            tabClickEvent.tab.data is Page.Topic
    }

    object TopicContentMapper : Function1<Page.Topic, Link> {
        override fun invoke(topic: Page.Topic): Link = topic.link
    }

    // Opens the link with the default source.
    inner class TopicLinkOpenForwarder : Function1<Link, Unit> {
        override fun invoke(link: Link) = goToLink(link)
    }

    inner class LinkOpenForwarder : Function1<Link, Unit> {
        override fun invoke(link: Link) = goToLink(link)
    }

    inner class SectionPageFetchedForwarder : Function1<Page, Unit> {
        override fun invoke(page: Page) = emitSectionPageFetchedEvent(page)
    }

    object MenuItemFilter : Function1<ToolbarItemClickEvent, Boolean> {
        /**
         * Only the user menu item passes; clicks on any other toolbar item are dropped.
         */
        override fun invoke(event: ToolbarItemClickEvent): Boolean =
            event.itemId == R.id.ic_user_menu
    }

    class LinkOpenErrorLogger : Function1<Throwable, Unit> by Logger::e
}
