/*
 * Drives a poll or riddle web widget: it builds the riddle page URL from the article metadata id
 * and the model id, creates a consent-aware web view model for it on first use, and turns that
 * model's consent events and the web view client's events into loading and overlay visibility,
 * view actions and widget events. Loading and overlay state live in two BehaviorSubjects, and view
 * actions go out through a lazily created PublishSubject. Every subscription is added to one
 * CompositeDisposable, which refresh disposes together with the web view model. Login changes only
 * arrive after subscribeToUserChangesNow is called.
 */
package cmp.webview

import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.riddle.PollsRiddleModel
import app.ui.filter.WebViewConsentController as CmpAwareWebViewModel
import app.ui.filter.ConsentDeclinedEvent
import app.ui.filter.ConsentGivenEvent
import app.ui.filter.ReadyEvent
import app.ui.filter.ShowWebViewEvent
import app.evleto.LoadFinishedEvent
import app.evleto.RedirectEvent as OpenUrlEvent
import app.widget4.UserDataProvider
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import okhttp3.HttpUrl
import timber.log.Timber

class ZalnoMexPresenter(
    private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory,
    override val model: PollsRiddleModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>,
    private val widgetUserRepository: UserDataProvider
) : WidgetController {

    /**
     * Runs on the first read of cmpAwareWebViewModel, so its events are subscribed only once. A
     * null result is cached too, so creation is never retried.
     */
    private val cmpAwareWebViewModelLazy = lazy {
        createCmpAwareViewModel()?.also { cmpAwareWebViewModel ->
            subscribeToEvents(cmpAwareWebViewModel.events)
        }
    }
    private val webViewUrlLazy = lazy {
        createRiddleUrl()
    }
    private val actionSubjectLazy = lazy {
        PublishSubject.create<WidgetAction>()
    }

    private val disposables = CompositeDisposable()
    /**
     * Loading starts visible and the overlay starts hidden until events or login changes update
     * them.
     */
    private val isLoadingVisibleSubject = BehaviorSubject.createDefault(IS_LOADING_VISIBLE_DEFAULT)
    private val isOverlayVisibleSubject = BehaviorSubject.createDefault(IS_OVERLAY_VISIBLE_DEFAULT)

    val cmpAwareWebViewModel: CmpAwareWebViewModel?
        get() = cmpAwareWebViewModelLazy.value

    private val actionSubject: Subject<WidgetAction>
        get() = actionSubjectLazy.value

    val webViewUrl: HttpUrl?
        get() = webViewUrlLazy.value

    private fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }

    private fun hideOverlay() {
        isOverlayVisibleSubject.onNext(false)
    }

    private fun showLoading() {
        isLoadingVisibleSubject.onNext(true)
    }

    private fun showOverlay() {
        isOverlayVisibleSubject.onNext(true)
    }

    private fun subscribeToUserChanges() {
        widgetUserRepository.observeLoggedIn()
            .observeOn(uiScheduler)
            .subscribe(::handleUserLoggedInChange) { Timber.e(it) }
            .addTo(disposables)
    }

    /**
     * hide() keeps callers from casting back to the Subject and pushing values. observeOn delivers
     * each value on uiScheduler.
     */
    fun observeActions(): Observable<WidgetAction> = actionSubject.hide().observeOn(uiScheduler)

    fun observeLoadingVisible(): Observable<Boolean> = isLoadingVisibleSubject.hide().observeOn(uiScheduler)

    fun observeOverlayVisible(): Observable<Boolean> = isOverlayVisibleSubject.hide().observeOn(uiScheduler)

    fun isUserLoggedIn(): Boolean = model.isLoginRequired ?: false

    /**
     * Shows loading first, so the spinner is up before the accept-all-cookies event is handled
     * elsewhere.
     */
    fun loadWebView() {
        showLoading()
        widgetEventSubject.onNext(PollsRiddleAcceptAllCookiesClickEvent(this))
    }

    fun emitDismiss() {
        widgetEventSubject.onNext(PollsRiddleDismissEvent(this))
    }

    fun emitOpenAction() {
        widgetEventSubject.onNext(PollsRiddleCmpMoreInfoClickEvent(this))
    }

    fun subscribeToUserChangesNow() {
        subscribeToUserChanges()
    }

    // Proceeds when no login is required or the user is logged in
    fun canProceed(isUserLoggedIn: Boolean) = (isUserLoggedIn() == false || isUserLoggedIn == true)

    /**
     * With isLoginRequired true and a false argument, the overlay is shown and loading is hidden.
     * With isLoginRequired null or false, the view model action is sent, which may create the view
     * model lazily, and both loading and overlay are hidden.
     */
    fun handleUserLoggedInChange(isUserLoggedIn: Boolean) {
        if (canProceed(isUserLoggedIn)) {
            cmpAwareWebViewModel?.also { cmpAwareWebViewModel ->
                actionSubject.onNext(MelteTiaViewModelAction(cmpAwareWebViewModel))
            }
            hideLoading()
            hideOverlay()
        } else {
            showOverlay()
            hideLoading()
        }
    }

    /**
     * Maps consent events to UI steps: show web view loads it, decline hides loading, ready emits
     * the more-info event, and consent given shows loading.
     */
    fun subscribeToEvents(events: Observable<Any>) {
        events.ofType(ShowWebViewEvent::class.java)
            .subscribe({ loadWebView() }) { Timber.e(it) }
            .addTo(disposables)

        events.ofType(ConsentDeclinedEvent::class.java)
            .subscribe({ hideLoading() }) { Timber.e(it) }
            .addTo(disposables)

        events.ofType(ReadyEvent::class.java)
            .subscribe({ emitOpenAction() }) { Timber.e(it) }
            .addTo(disposables)

        events.ofType(ConsentGivenEvent::class.java)
            .subscribe({ showLoading() }) { Timber.e(it) }
            .addTo(disposables)
    }

    /**
     * Reading cmpAwareWebViewModel here creates the model if it was never read, only to dispose
     * it. After dispose, the CompositeDisposable disposes at once any subscription added later.
     */
    override fun refresh() {
        disposables.dispose()
        cmpAwareWebViewModel?.dispose()
    }

    fun subscribeToWebViewClientEvents(events: Observable<Any>) {
        events.ofType(LoadFinishedEvent::class.java)
            .subscribe({ hideLoading() }) { Timber.e(it) }
            .addTo(disposables)

        // Each redirect is wrapped with its reference and this presenter, then forwarded as a
        // widget event.
        events.ofType(OpenUrlEvent::class.java)
            .map { PollsRiddleRedirectEvent(it.reference, this) }
            .subscribe(widgetEventSubject::onNext) { Timber.e(it) }
            .addTo(disposables)
    }

    /**
     * Yields null when the metadata id does not parse as a URL. Otherwise it appends the riddle
     * page path and sets riddleId, so a model id of 42 gives a query of riddleId=42.
     */
    fun createRiddleUrl(): HttpUrl? {
        return widgetConfiguration.id.toHttpUrlOrNull()
            ?.addPathSegments("assets/dist/static/riddle.html")
            ?.addQueryParameter("riddleId", model.id)
            ?.build()
    }

    /**
     * A null URL is logged as an IllegalStateException without being thrown, and null is returned.
     */
    fun createCmpAwareViewModel(): CmpAwareWebViewModel? {
        return webViewUrl?.let { url ->
            cmpAwareWebViewModelFactory.createForUrl(url = url)
        } ?: run {
            Timber.e(IllegalStateException("Cannot create CmpAwareWebViewModel as url is null"))
            null
        }
    }

    companion object {
        private const val IS_LOADING_VISIBLE_DEFAULT = true
        private const val IS_OVERLAY_VISIBLE_DEFAULT = false
    }
}
