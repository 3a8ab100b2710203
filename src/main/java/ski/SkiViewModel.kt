package ski

import app.config.Language
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.resources.ResourceProvider
import app.sport.data.SportEvent
import app.sport.data.SportEventSkiModel
import app.sport.results.hasNoResults
import app.sport.results.primaryResult
import article.meta.ArticleMetadata
import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import liveevent.LiveEventViewModel
import ski.DaltaTixEventLargeSkiView.Layout
import ski.DaltaTixEventLargeSkiView.RacersLayout
import ski.DaltaTixEventLargeSkiView.RacersLayout.RacerItem
import ski.DaltaTixEventLargeSkiView.RacersLayout.RacersItem
import ski.DaltaTixEventLargeSkiView.RacersLayout.SpacerItem
import ski.DaltaTixEventLargeSkiView.StageLayout
import timber.log.Timber

/**
 * View model of [DaltaTixEventLargeSkiView]: a race without results of its current run shows its
 * stage (venue and discipline, named in the article's language), otherwise the ranking of the run,
 * one row a racer with spacers between the rows.
 */
class SkiViewModel(
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
) : LiveEventViewModel {

    // Visible from the start; nothing here hides the card.
    private val isVisibleSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }

    // Starts with an empty ranking, so the view clears its container before any event arrives.
    private val layoutSubject: BehaviorSubject<Layout> by lazy {
        BehaviorSubject.createDefault<Layout>(RacersLayout(emptyList()))
    }

    fun visibility(): Observable<Boolean> = isVisibleSubject.observeOn(uiScheduler)

    fun layout(): Observable<Layout> = layoutSubject.observeOn(uiScheduler)

    override fun setSportEventModel(sportEventModel: SportEvent) {
        if (sportEventModel !is SportEventSkiModel) {
            // Events of other sports are logged and ignored; the last layout stays on screen.
            Timber.w("Unable to set the sport event model because it is not SKI type: $sportEventModel")
            return
        }
        layoutSubject.onNext(selectLayout(sportEventModel))
    }

    private fun selectLayout(model: SportEventSkiModel): Layout =
        if (model.hasNoResults) createStageLayout(model) else createRacersLayout(model)

    fun createStageLayout(model: SportEventSkiModel): StageLayout =
        StageLayout(raceName = model.name, type = getDisciplineName(model.typeName))

    fun getDisciplineName(discipline: SportEventSkiModel.SkiDiscipline): String =
        when (widgetConfiguration.language) {
            Language.FRENCH -> discipline.french
            Language.GERMAN -> discipline.german
        }

    /**
     * Spacers go only between racers: n racers give 2n - 1 items.
     */
    private fun createRacersLayout(model: SportEventSkiModel): RacersLayout {
        val racers = model.primaryResult?.racers.orEmpty()
        val items = mutableListOf<RacersItem>()
        racers.forEachIndexed { index, racer ->
            items.add(createRacerItem(index, racer))
            if (index < racers.lastIndex) {
                items.add(createSpacer())
            }
        }
        return RacersLayout(items)
    }

    /**
     * The leader shows the run time, every other racer the gap to the leader; a racer without a
     * position gets its one-based row.
     */
    fun createRacerItem(index: Int, racer: SportEventSkiModel.Result.ResultInfo.Racer) = RacerItem(
        fullName = racer.name,
        position = racer.position ?: (index + 1).toString(),
        time = if (index == 0) racer.time else racer.gap,
    )

    private fun createSpacer() = SpacerItem(
        backgroundColor = resourcesProvider.getColorResOrZero(R.color.sport_live_event_large_ski_separator_color),
        heightPx = resourcesProvider.getDimensionPixels(R.dimen.sport_live_event_large_ski_separator_height).orZero(),
        marginVerticalPx = resourcesProvider.getDimensionPixels(R.dimen.sport_live_event_large_ski_separator_margin_vertical).orZero(),
    )
}
