package app.feed

import app.showaction.AdWelcomeViewModel
import embeddedcontent.EmbeddedContentAction
import embeddedcontentlist.EmbeddedContentListAction
import embeddedcontentteaser.EmbeddedContentTeaserAction
import factory.WelcomeAdParams
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import login.navigation.LoginNavigationEvent
import loginwidget.LoginWidgetAction
import removablewidget.RemovableWidgetAction
import timber.log.Timber
import videoplaylist.widget.VideoPlaylistAction
import webview.events.LoginEvent
import webviewwidget.WebViewAction
import sydano.SydaNoAction

internal class WidgetCoordinator {

    /**
     * Created on first use, so nothing is allocated until a handler first emits.
     */
    private val relay by lazy { PublishSubject.create<WidgetAction>() }

    // Each widget event is reduced to its payload and handed to the matching handler; failures are only logged.
    fun consumeState(events: Observable<Any>): CompositeDisposable {
        // The caller owns this container and must dispose it to stop all ten subscriptions;
        // calling consumeState again adds a second, independent set.
        val disposables = CompositeDisposable()

        // Each event type gets its own subscription to events, so each one subscribes to the
        // source separately. If the source itself fails, every subscription receives and logs the
        // same error.
        events.ofType(SydaNoAction.LoadSydaNo::class.java)
            .map { it.adWelcomeParams }
            .subscribeBy(onNext = ::loadSydaNo, onError = Timber::e)
            .addTo(disposables)

        events.ofType(SydaNoAction.ScrollToWidgetAfterSydaNo::class.java)
            .map { it.adWelcomeViewModel }
            .subscribeBy(onNext = ::scrollToWidgetAfterSydaNo, onError = Timber::e)
            .addTo(disposables)

        events.ofType(WebViewAction.GoToLogin::class.java)
            .map { it.loginEvent }
            .subscribeBy(onNext = ::goToLogin, onError = Timber::e)
            .addTo(disposables)

        events.ofType(EmbeddedContentAction.GoToLoginFromEmbeddedContent::class.java)
            .map { it.embeddedContentId }
            .subscribeBy(onNext = ::goToLoginFromEmbeddedContent, onError = Timber::e)
            .addTo(disposables)

        events.ofType(EmbeddedContentListAction.GoToLoginFromEmbeddedContent::class.java)
            .map { it.embeddedContentId }
            .subscribeBy(onNext = ::goToLoginFromEmbeddedContent, onError = Timber::e)
            .addTo(disposables)

        events.ofType(EmbeddedContentTeaserAction.GoToLoginFromEmbeddedContent::class.java)
            .map { it.embeddedContentId }
            .subscribeBy(onNext = ::goToLoginFromEmbeddedContent, onError = Timber::e)
            .addTo(disposables)

        events.ofType(LoginWidgetAction.GoToLogin::class.java)
            .map { it.loginEvent }
            .subscribeBy(onNext = ::goToLogin, onError = Timber::e)
            .addTo(disposables)

        events.ofType(LoginNavigationEvent.GoToLogin::class.java)
            .map { it.loginEvent }
            .subscribeBy(onNext = ::goToLogin, onError = Timber::e)
            .addTo(disposables)

        events.ofType(RemovableWidgetAction.RemoveWidget::class.java)
            .map { it.widgetId }
            .subscribeBy(onNext = ::removeWidget, onError = Timber::e)
            .addTo(disposables)

        events.ofType(VideoPlaylistAction.RemoveVideoPlaylistAction::class.java)
            .map { it.videoPlaylistPath }
            .subscribeBy(onNext = ::removeVideoPlaylist, onError = Timber::e)
            .addTo(disposables)

        return disposables
    }

    /**
     * Each handler only rewraps its payload and pushes it to relay; no filtering or deduplication
     * happens, so repeated events are forwarded repeatedly.
     */
    private fun loadSydaNo(adWelcomeParams: WelcomeAdParams) {
        SydaNoAction.LoadSydaNo(adWelcomeParams).emit(relay)
    }

    private fun scrollToWidgetAfterSydaNo(adWelcomeViewModel: AdWelcomeViewModel) {
        SydaNoAction.ScrollToWidgetAfterSydaNo(adWelcomeViewModel).emit(relay)
    }

    private fun goToLogin(loginEvent: LoginEvent) {
        // Every login request, whether from the web view, the login widget or login navigation,
        // leaves the coordinator as the same GoToLoginFromSydaNo action, so the receiver cannot
        // tell which source sent it.
        relay.onNext(SydaNoAction.GoToLoginFromSydaNo(loginEvent))
    }

    private fun goToLoginFromEmbeddedContent(embeddedContentId: String) {
        // All three embedded-content sources (content, list, teaser) are re-emitted as the
        // EmbeddedContentAction variant only.
        EmbeddedContentAction.GoToLoginFromEmbeddedContent(embeddedContentId).emit(relay)
    }

    private fun removeWidget(widgetId: String) {
        RemovableWidgetAction.RemoveWidget(widgetId).emit(relay)
    }

    private fun removeVideoPlaylist(videoPlaylistPath: String) {
        VideoPlaylistAction.RemoveVideoPlaylistAction(videoPlaylistPath).emit(relay)
    }
}
