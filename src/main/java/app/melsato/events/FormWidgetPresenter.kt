package app.melsato.events

import app.evleto.LoadFinishedEvent
import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.melsato.MelsaToModel
import app.ui.filter.ConsentDeclinedEvent
import app.ui.filter.ConsentGivenEvent
import app.ui.filter.ReadyEvent
import app.ui.filter.ShowWebViewEvent
import app.ui.filter.WebViewConsentController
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

/**
 * The Form.IO widget: shows the form in a consent-aware web view, behind a login overlay while
 * the form needs a login the user has not done. The form's page is the web widgets' static page
 * with the form id as parameter, resolved against the widget base URL.
 */
class FormWidgetPresenter(
    private val cmpAwareWebViewModelFactory: WebViewConsentController.Factory,
    override val model: MelsaToModel,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>,
    private val widgetUserRepository: UserDataProvider,
) : WidgetController {

    /** The form's embedded content: its id is what a login started from the form returns to. */
    val embeddedContent: MelsaToModel get() = model

    private val webViewSubject: Subject<WebViewConsentController> = PublishSubject.create()
    private val isOverlayVisibleSubject: Subject<Boolean> = BehaviorSubject.createDefault(false)
    private val isLoadingVisibleSubject: Subject<Boolean> = BehaviorSubject.createDefault(false)
    private val disposables = CompositeDisposable()

    /**
     * Made once, on first use, and subscribed to at once; null (and logged) when the base URL
     * gives no form URL.
     */
    private val cmpAwareWebViewModel: WebViewConsentController? by lazy {
        val url = createFormUrl()
        if (url == null) {
            Timber.e(IllegalStateException("Cannot create CmpAwareWebViewModel as url is null"))
            null
        } else {
            cmpAwareWebViewModelFactory.createForUrl(url = url).also { subscribeToEvents(it.events) }
        }
    }

    /** The web views to show the form in, on the UI scheduler. */
    fun observeWebView(): Observable<WebViewConsentController> = webViewSubject.observeOn(uiScheduler)

    fun observeLoadingVisible(): Observable<Boolean> = isLoadingVisibleSubject.observeOn(uiScheduler)

    fun observeOverlayVisible(): Observable<Boolean> = isOverlayVisibleSubject.observeOn(uiScheduler)

    fun startObservingUser() {
        widgetUserRepository.observeLoggedIn()
            .observeOn(uiScheduler)
            .subscribe(::handleUserLoggedInChange, Timber::e)
            .addTo(disposables)
    }

    /**
     * A form without a login requirement is shown to everyone; one that requires a login only to
     * logged-in users, the others see the login overlay.
     */
    fun handleUserLoggedInChange(isUserLoggedIn: Boolean) {
        if (model.isLoginRequired != true || isUserLoggedIn) {
            cmpAwareWebViewModel?.let { webViewSubject.onNext(it) }
            isOverlayVisibleSubject.onNext(false)
        } else {
            isOverlayVisibleSubject.onNext(true)
        }
        isLoadingVisibleSubject.onNext(false)
    }

    /** The login overlay's button: asks for the login that returns to this form. */
    fun requestLogin() {
        widgetEventSubject.onNext(FormClosedEvent(this))
    }

    private fun subscribeToEvents(events: Observable<Any>) {
        events.ofType(ShowWebViewEvent::class.java)
            .subscribe({
                isLoadingVisibleSubject.onNext(true)
                widgetEventSubject.onNext(MelsaToAcceptAllCookiesClickEvent(this))
            }, Timber::e)
            .addTo(disposables)
        events.ofType(ConsentDeclinedEvent::class.java)
            .subscribe({ isLoadingVisibleSubject.onNext(false) }, Timber::e)
            .addTo(disposables)
        events.ofType(ConsentGivenEvent::class.java)
            .subscribe({ isLoadingVisibleSubject.onNext(true) }, Timber::e)
            .addTo(disposables)
        events.ofType(ReadyEvent::class.java)
            .subscribe({ isLoadingVisibleSubject.onNext(false) }, Timber::e)
            .addTo(disposables)
    }

    /**
     * The events of the web view's client: loading ends with the page, and a link followed in
     * the form is sent as a redirect of this widget.
     */
    fun subscribeToWebViewEvents(events: Observable<Any>) {
        events.ofType(LoadFinishedEvent::class.java)
            .subscribe({ isLoadingVisibleSubject.onNext(false) }, Timber::e)
            .addTo(disposables)
        events.ofType(app.evleto.RedirectEvent::class.java)
            .map { MelsaToRedirectEvent(it.reference, this) }
            .subscribe(widgetEventSubject::onNext, Timber::e)
            .addTo(disposables)
    }

    override fun refresh() {
        disposables.clear()
        cmpAwareWebViewModel?.dispose()
    }

    /** The base URL's builder (null when the base URL is none) with the form page and id added. */
    fun createFormUrl(): HttpUrl? =
        widgetConfiguration.id.toHttpUrlOrNull()
            ?.addEncodedPathSegments(FORM_WIDGET_STATIC_PATH)
            ?.addQueryParameter(FORM_ID_QUERY_PARAMETER, model.id)
            ?.build()

    companion object {
        private const val FORM_WIDGET_STATIC_PATH = "assets/dist/static/formio.html"
        private const val FORM_ID_QUERY_PARAMETER = "formId"
    }
}
