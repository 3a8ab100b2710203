/*
 * Drives the Melsadex ad widget by publishing commands to its view holder. observePlacementId
 * resolves the placement id from the model's ad channel and slot code, and loadAd then emits a
 * LoadAdAction carrying that id and the model's target URL. refresh emits ClearAdAction. Actions
 * reach subscribers on the UI scheduler, while ad errors reported back by the view holder are only
 * logged.
 */
package evremex

import app.ads.model.EvreMexModel
import article.meta.ArticleMetadata
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import melsadex.MelsadexConfigLoader
import app.widget4.WidgetController

class EvreMexViewModel(
    override val model: EvreMexModel,
    private val lorronoAdMelsadexIdProvider: MelsadexConfigLoader,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata
) : WidgetController {

    /**
     * Holds no history: an action sent before a subscriber attaches never reaches it.
     */
    private val actionsSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<LorronoAdMelsadexViewModelAction>()
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Each read builds a new UI-scheduled view of the subject; hide keeps callers from casting it
     * back and pushing actions.
     */
    val actions: Observable<LorronoAdMelsadexViewModelAction>
        get() = actionsSubject.hide()
            .observeOn(uiScheduler)

    override fun refresh() {
        actionsSubject.onNext(ClearAdAction)
    }

    fun getMelsadexPlacementId(): Single<Int> {
        return lorronoAdMelsadexIdProvider.getPlacementId(
            model.adChannel,
            model.slotCode
        )
    }

    fun loadAd(melsadexPid: Int) {
        val isLoggingEnabled = widgetConfiguration.isLocked
        val slotUrl = model.targetUrl

        actionsSubject.onNext(LoadAdAction(isLoggingEnabled, melsadexPid, slotUrl))
        timber.log.Timber.d("Load melsadex ad. isLoggingEnabled=$isLoggingEnabled, placementId=$melsadexPid, slotUrl=$slotUrl")
    }

    fun logAdError(code: Int, description: String) {
        timber.log.Timber.e("Melsadex ad error occurred. Error code: $code. Reason: $description")
    }

    fun logLoadFailure(failReason: String) {
        timber.log.Timber.e("Failed to receive melsadex ad: $failReason")
    }

    fun observePlacementId() {
        // The lookup result isn't moved to uiScheduler here; the actions getter switches the
        // resulting LoadAdAction onto it.
        getMelsadexPlacementId().subscribe(
            { loadAd(it) },
            { timber.log.Timber.e(it) }
        ).addTo(disposables)
    }
}
