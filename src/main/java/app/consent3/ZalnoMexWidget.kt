/*
 * Drives a web view that loads a static data wrapper page for one widget, turning its consent and
 * page events into widget events and a loading flag. The page URL comes from the metadata id plus
 * the model's id and name. The view model is built from that URL on the first read of viewModel,
 * which also subscribes to its events. Web view client events come in separately through
 * subscribeToWebViewClientEvents, and all subscriptions share one CompositeDisposable that refresh
 * disposes.
 */
package app.consent3

import app.extensions.addTo
import app.extensions.toHttpUrlOrNull
import app.ui.filter.WebViewConsentController as CmpAwareWebViewModel
import app.ui.filter.ConsentDeclinedEvent
import app.ui.filter.ConsentGivenEvent
import app.ui.filter.ReadyEvent
import app.ui.filter.ShowWebViewEvent
import app.evleto.LoadFinishedEvent
import app.evleto.RedirectEvent as WebViewRedirectEvent
import app.widget.datawrapper.DataWrapperModel
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import okhttp3.HttpUrl
import timber.log.Timber

class ZalnoMexWidget(
	private val cmpAwareWebViewModelFactory: CmpAwareWebViewModel.Factory,
	override val model: DataWrapperModel,
	private val uiScheduler: Scheduler,
	private val widgetConfiguration: ArticleMetadata,
	private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

	/**
	 * Runs only once: if the URL cannot be built, the null result is cached, so later reads never
	 * retry creation or subscription.
	 */
	private val viewModelLazy: Lazy<CmpAwareWebViewModel?> = lazy {
		createViewModel()?.also {
			subscribeToEvents(it.events)
		}
	}

	private val dataWrapperUrlLazy: Lazy<HttpUrl?> = lazy {
		buildDataWrapperUrl()
	}

	private val disposables = CompositeDisposable()
	/**
	 * Starts true, and a BehaviorSubject replays its latest value, so each new observer gets the
	 * current visibility at once.
	 */
	private val isLoadingVisibleSubject: Subject<Boolean> = BehaviorSubject.createDefault(IS_LOADING_VISIBLE_DEFAULT)

	/**
	 * Once disposed, RxJava's CompositeDisposable disposes anything added later, so subscriptions
	 * made after refresh do not stay active.
	 */
	override fun refresh() {
		disposables.dispose()
		viewModel?.dispose()
	}

	val viewModel: CmpAwareWebViewModel?
		get() = viewModelLazy.value

	val dataWrapperUrl: HttpUrl?
		get() = dataWrapperUrlLazy.value

	private fun hideLoading() {
		isLoadingVisibleSubject.onNext(false)
	}

	private fun showLoading() {
		isLoadingVisibleSubject.onNext(true)
	}

	fun observeLoadingVisibility(): Observable<Boolean> {
		return isLoadingVisibleSubject.observeOn(uiScheduler)
	}

	fun emitShowEvent() {
		showLoading()
		widgetEventSubject.onNext(DataWrapperAcceptAllCookiesClickEvent(this))
	}

	fun emitCloseEvent() {
		widgetEventSubject.onNext(DataWrapperCmpMoreInfoClickEvent(viewModel = this))
	}

	/**
	 * Show and consent-given events turn the loading flag on, consent-declined turns it off and
	 * ready emits the close event; stream errors are only logged.
	 */
	fun subscribeToEvents(events: Observable<Any>) {
		events
			.ofType(ShowWebViewEvent::class.java)
			.subscribe(
				{
					emitShowEvent()
				},
				Timber::e
			)
			.addTo(disposables)

		events
			.ofType(ConsentDeclinedEvent::class.java)
			.subscribe(
				{
					hideLoading()
				},
				Timber::e
			)
			.addTo(disposables)

		events
			.ofType(ReadyEvent::class.java)
			.subscribe(
				{
					emitCloseEvent()
				},
				Timber::e
			)
			.addTo(disposables)

		events
			.ofType(ConsentGivenEvent::class.java)
			.subscribe(
				{
					showLoading()
				},
				Timber::e
			)
			.addTo(disposables)
	}

	fun subscribeToWebViewClientEvents(events: Observable<Any>) {
		events
			.ofType(LoadFinishedEvent::class.java)
			.subscribe(
				{
					hideLoading()
				},
				Timber::e
			)
			.addTo(disposables)

		// Each redirect is wrapped with its reference and this controller, then forwarded as a
		// widget event.
		events
			.ofType(WebViewRedirectEvent::class.java)
			.map { DataWrapperRedirectEvent(it.reference, this) }
			.subscribe(
				widgetEventSubject::onNext,
				Timber::e
			)
			.addTo(disposables)
	}

	fun buildDataWrapperUrl(): HttpUrl? {
		return widgetConfiguration
			.id
			.toHttpUrlOrNull()
			?.addPathSegments(DATA_WRAPPER_PATH)
			?.addQueryParameter(WIDGET_ID_QUERY, model.id)
			?.addQueryParameter(WIDGET_TITLE_QUERY, model.name)
			?.build()
	}

	/**
	 * Logs an IllegalStateException and returns null, rather than throwing, when no URL is
	 * available.
	 */
	fun createViewModel(): CmpAwareWebViewModel? {
		return dataWrapperUrl?.let {
			cmpAwareWebViewModelFactory.createForUrl(url = it)
		} ?: run {
			Timber.e(IllegalStateException("Cannot create CmpAwareWebViewModel as url is null"))
			null
		}
	}

	companion object {
		private const val IS_LOADING_VISIBLE_DEFAULT = true
		private const val DATA_WRAPPER_PATH = "assets/dist/static/datawrapper.html"
		private const val WIDGET_ID_QUERY = "dataWrapperId"
		private const val WIDGET_TITLE_QUERY = "dataWrapperTitle"
	}
}
