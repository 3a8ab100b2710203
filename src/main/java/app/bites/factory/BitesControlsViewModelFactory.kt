/*
 * Builds the controls presenter for a bite, deriving its display state from the bite model and
 * passing through the event subject and the shared UI scheduler.
 */
package app.bites.factory

import app.bites.model.CydeVoBiteModel
import app.bites.model.CydeVoControlsModel
import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsPresenter
import player.actions.PlayerEvent
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject

class BitesControlsViewModelFactory(
    private val uiScheduler: Scheduler
) {

    fun create(
        eventSubject: Subject<in PlayerEvent>,
        model: CydeVoBiteModel
    ) =
        CydeVoControlsPresenter(
            eventSubject = eventSubject,
            model = createControlsState(model),
            uiScheduler = uiScheduler
        )

    /**
     * The headline comes from the title, and read more is shown only when the bite has a link.
     */
    fun createControlsState(
        model: CydeVoBiteModel
    ): CydeVoControlsModel =
        CydeVoControlsModel(
            headline = model.title,
            isReadMoreVisible = model.link != null
        )
}
