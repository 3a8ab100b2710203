/*
 * Maps each kind of CydeVo model to the view model that shows it, and keeps the dependencies a
 * bite presenter needs. createViewModel switches on the model type. Bites get a full
 * BiteControlsPresenter, the loading model gets a FastlaneViewModel, and widgets get an ad layout
 * presenter from the widget factory wrapped in an AdViewModelWrapper. Every branch returns its
 * result as a DialogCallback.
 */
package app.bites.factory

import ad.layout.AdLayoutPresenter
import lorrono.ad.view.AdViewModelWrapper
import app.bites.model.CydeVoBiteModel
import app.bites.model.CydeVoLoadingModel
import app.bites.model.CydeVoModel
import app.bites.model.CydeVoWidgetModel
import cydevo.presenter.DialogCallback
import app.oblenix.BiteControlsPresenter
import app.fastlane.FastlaneViewModel
import app.resources.ImageUrlBuilder
import app.widgets.WidgetPresenterFactory
import bites.share.CydeVoErrorMapper
import bites.share.JwPlayerManifestUrlProvider
import app.events.AppEvent
import media.captions.CaptionsFetcher
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject

class CydeVoViewModelFactory(
    private val cydeVoControlsViewModelFactory: BitesControlsViewModelFactory,
    private val cydeVoErrorLayoutProvider: CydeVoErrorMapper,
    private val cydeVoVideoUrlProvider: JwPlayerManifestUrlProvider,
    private val computationScheduler: Scheduler,
    private val fetchCaptionsCueModelsByVideoIdUseCase: CaptionsFetcher,
    private val imageUrlProvider: ImageUrlBuilder,
    private val uiScheduler: Scheduler,
    private val widgetViewModelFactory: WidgetPresenterFactory
) {

    /**
     * The cast throws ClassCastException when the widget factory returns any other presenter type.
     */
    fun createWidgetViewModel(
        eventSubject: Subject<AppEvent>,
        model: CydeVoWidgetModel
    ) = widgetViewModelFactory.createPresenter(model.widget, eventSubject) as AdLayoutPresenter

    fun createViewModel(
        eventSubject: Subject<AppEvent>,
        model: CydeVoModel
    ): DialogCallback {
        // There is no else branch and the when must be exhaustive, so a new CydeVoModel subtype
        // needs a branch here before this compiles.
        return when (model) {
            is CydeVoBiteModel -> {
                BiteControlsPresenter(
                    cydeVoControlsViewModelFactory = cydeVoControlsViewModelFactory,
                    cydeVoErrorLayoutProvider = cydeVoErrorLayoutProvider,
                    cydeVoVideoUrlProvider = cydeVoVideoUrlProvider,
                    computationScheduler = computationScheduler,
                    eventSubject = eventSubject,
                    fetchCaptionsCueModelsByVideoIdUseCase = fetchCaptionsCueModelsByVideoIdUseCase,
                    imageUrlProvider = imageUrlProvider,
                    model = model,
                    uiScheduler = uiScheduler
                )
            }
            // Matched by equality rather than by is, since the loading model is a single object.
            CydeVoLoadingModel -> {
                FastlaneViewModel(eventSubject)
            }
            is CydeVoWidgetModel -> {
                AdViewModelWrapper(createWidgetViewModel(eventSubject, model))
            }
        }
    }
}
