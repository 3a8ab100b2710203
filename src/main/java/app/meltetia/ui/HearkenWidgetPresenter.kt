/*
 * Drives a consent-aware web view widget. It builds a page URL from the article metadata and the
 * model id, lazily creates a consent web view controller for that URL, and turns the controller's
 * events, web view load and redirect events, and login-state changes into widget events, UI
 * actions and loading or overlay visibility flags. Callers start the user subscription with
 * startObservingUser and read state through the observe methods, which deliver on the UI
 * scheduler. The subscriptions made here go into one CompositeDisposable, which refresh clears
 * while also disposing the controller.
 */
package app.meltetia.ui

import androidx.annotation.VisibleForTesting
import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.form.model.MelteTiaModel as WidgetModel
import app.ui.filter.ConsentDeclinedEvent
import app.ui.filter.ConsentGivenEvent
import app.ui.filter.ReadyEvent
import app.ui.filter.ShowWebViewEvent
import app.ui.filter.WebViewConsentController
import app.evleto.LoadFinishedEvent
import app.widget4.UserDataProvider
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import okhttp3.HttpUrl

internal class HearkenWidgetPresenter(
    private val cmpAwareWebViewModelFactory: WebViewConsentController.Factory,
    override val model: WidgetModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: io.reactivex.rxjava3.subjects.Subject<in WidgetEvent>,
    private val widgetUserRepository: UserDataProvider
) : WidgetController {

    /**
     * A PublishSubject keeps no history, so an action pushed before observeActions is subscribed
     * to is dropped.
     */
    private val actionSubject: io.reactivex.rxjava3.subjects.Subject<WidgetAction> by lazy { io.reactivex.rxjava3.subjects.PublishSubject.create<WidgetAction>() }

    // The web view model's events are subscribed to as soon as it is first created.
    val cmpAwareWebViewModel: WebViewConsentController? by lazy {
        // Reading hearkenUrl here also triggers its lazy build; a null URL yields a null
        // controller and no event subscriptions.
        createCmpAwareWebViewModel()?.also {
            subscribeToEvents(it.events)
        }
    }

    val hearkenUrl by lazy { createHearkenUrl() }

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Both visibility subjects start at false, so a new subscriber immediately receives the
     * current flag.
     */
    private val isOverlayVisibleSubject: io.reactivex.rxjava3.subjects.Subject<Boolean> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(false)
    private val isLoadingVisibleSubject: io.reactivex.rxjava3.subjects.Subject<Boolean> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(false)

    fun observeActions(): Observable<WidgetAction> {
        return actionSubject
            .observeOn(uiScheduler)
    }

    /**
     * Returns the model's isLoginRequired flag, treating null as false.
     */
    fun isUserLoggedIn() = model.isLoginRequired ?: false

    fun requestLogin() {
        // The loading flag is raised before the event goes out; a ShowWebViewEvent from the
        // controller routes here.
        showLoading()
        emitEvent(MelteTiaAcceptAllCookiesClickEvent(this@HearkenWidgetPresenter))
    }

    fun emitBackAction() {
        emitEvent(MelteTiaCmpMoreInfoClickEvent(this@HearkenWidgetPresenter))
    }

    private fun emitEvent(event: WidgetEvent) {
        widgetEventSubject.onNext(event)
    }

    private fun subscribeToUserChanges() {
        widgetUserRepository.observeLoggedIn()
            .observeOn(uiScheduler)
            .subscribe(this::handleUserLoggedInChange, timber.log.Timber::e)
            .addTo(disposables)
    }

    @VisibleForTesting
    fun handleUserLoggedInChange(isUserLoggedIn: Boolean) {
        // The first branch shows the controller, when one exists, and hides the overlay; the other
        // branch shows the overlay; both hide the loading flag.
        when {
            shouldHandleLogin(isUserLoggedIn) -> {
                cmpAwareWebViewModel?.let { showWebView(it) }
                hideOverlay()
                hideLoading()
            }
            else -> {
                showOverlay()
                hideLoading()
            }
        }
    }

    @VisibleForTesting
    fun shouldHandleLogin(isUserLoggedIn: Boolean) = !isUserLoggedIn() || isUserLoggedIn

    @VisibleForTesting
    fun subscribeToEvents(events: Observable<Any>) {
        // Each event type gets its own subscription, and all are added to disposables so refresh
        // cancels them together.
        events.apply {
            ofType(ShowWebViewEvent::class.java)
                .subscribe({ requestLogin() }, timber.log.Timber::e)
                .addTo(disposables)

            ofType(ConsentDeclinedEvent::class.java)
                .subscribe({ hideLoading() }, timber.log.Timber::e)
                .addTo(disposables)

            ofType(ReadyEvent::class.java)
                .subscribe({ emitBackAction() }, timber.log.Timber::e)
                .addTo(disposables)

            ofType(ConsentGivenEvent::class.java)
                .subscribe({ showLoading() }, timber.log.Timber::e)
                .addTo(disposables)
        }
    }

    override fun refresh() {
        // clear disposes the current subscriptions but leaves the composite usable for later
        // additions.
        disposables.clear()
        cmpAwareWebViewModel?.dispose()
    }

    fun subscribeToWebViewCloseEvents(events: Observable<Any>) {
        events.apply {
            ofType(LoadFinishedEvent::class.java)
                .subscribe({ hideLoading() }, timber.log.Timber::e)
                .addTo(disposables)

            // Redirect events are rewrapped with this presenter as the source and forwarded
            // straight to the widget event subject.
            ofType(app.evleto.RedirectEvent::class.java)
                .map { app.meltetia.ui.MelteTiaRedirectEvent(it.reference, this@HearkenWidgetPresenter) }
                .subscribe(widgetEventSubject::onNext, timber.log.Timber::e)
                .addTo(disposables)
        }
    }

    fun emitNavigation() {
        emitEvent(EmbeddedContentShownEvent(this@HearkenWidgetPresenter))
    }

    fun startObservingUser() {
        subscribeToUserChanges()
    }

    fun createCmpAwareWebViewModel(): WebViewConsentController? {
        // A null URL logs an IllegalStateException and returns null rather than throwing.
        return hearkenUrl?.let { url ->
            cmpAwareWebViewModelFactory.createForUrl(url = url)
        } ?: run {
            timber.log.Timber.e(IllegalStateException("Cannot create CmpAwareWebViewModel as url is null"))
            null
        }
    }

    fun createHearkenUrl(): HttpUrl? {
        // Returns null if the metadata id does not parse as an HTTP URL; otherwise it appends the
        // static page path as encoded segments and adds the model id as the hearkenId query
        // parameter.
        return widgetConfiguration.id.toHttpUrlOrNull()
            ?.addEncodedPathSegments(HEARKEN_WIDGET_STATIC_PATH)
            ?.addQueryParameter(HEARKEN_ID_QUERY_PARAMETER, model.id)
            ?.build()
    }

    private fun showWebView(viewModel: WebViewConsentController) {
        // Wraps the controller in a BiteViewModel action for observers of observeActions.
        actionSubject.onNext(BiteViewModel(viewModel))
    }

    fun observeLoadingVisible(): Observable<Boolean> {
        return isLoadingVisibleSubject.observeOn(uiScheduler)
    }

    fun observeOverlayVisible(): Observable<Boolean> {
        return isOverlayVisibleSubject.observeOn(uiScheduler)
    }

    private fun showLoading() {
        isLoadingVisibleSubject.onNext(true)
    }

    private fun hideLoading() {
        isLoadingVisibleSubject.onNext(false)
    }

    private fun showOverlay() {
        isOverlayVisibleSubject.onNext(true)
    }

    private fun hideOverlay() {
        isOverlayVisibleSubject.onNext(false)
    }

    companion object {
        private const val HEARKEN_WIDGET_STATIC_PATH = "assets/dist/static/hearken.html"
        private const val HEARKEN_ID_QUERY_PARAMETER = "hearkenId"
    }
}
