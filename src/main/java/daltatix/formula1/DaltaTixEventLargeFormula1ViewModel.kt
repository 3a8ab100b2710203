package daltatix.formula1

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import app.extensions.orZero
import app.resources.ResourceProvider
import app.sport.data.SportEvent
import app.sport.data.SportEventF1Model
import app.sport.data.SportEventF1Model.Racer
import app.sport.data.SportEventF1Model.SessionType
import liveevent.LiveEventViewModel
import app.sport.results.startOrder
import app.sport.results.isQualifying
import app.sport.results.isRaceStarting
import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import daltatix.formula1.DaltaTixEventLargeFormula1View.Layout
import daltatix.formula1.DaltaTixEventLargeFormula1View.RacerListLayout
import daltatix.formula1.DaltaTixEventLargeFormula1View.RacerListLayout.RacerItem
import daltatix.formula1.DaltaTixEventLargeFormula1View.RacerListLayout.RacerRow
import daltatix.formula1.DaltaTixEventLargeFormula1View.RacerListLayout.SeparatorItem
import daltatix.formula1.DaltaTixEventLargeFormula1View.StageLayout
import timber.log.Timber

/**
 * View model for [DaltaTixEventLargeFormula1View] which is used to format the layout items before
 * they are sent to the view.
 *
 * @property resourcesProvider The resources provider which is used to fetch UI values.
 * @property uiScheduler The UI scheduler which is used to observe internal streams.
 */
class DaltaTixEventLargeFormula1ViewModel(
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler
) : LiveEventViewModel {

    fun getLayoutStream(): Observable<Layout> = layoutSubject
        .observeOn(uiScheduler)

    fun getVisibilityStream(): Observable<Boolean> = isVisibleSubject
        .observeOn(uiScheduler)

    override fun setSportEventModel(sportEventModel: SportEvent) {
        if (sportEventModel !is SportEventF1Model) {
            // Events of other sports are logged and ignored, so the last emitted layout stays on
            // screen.
            Timber.w("Unable to set the sport event model because it is not FORMULA_1 type: $sportEventModel")
            return
        }

        // Verify the layout that must be shown, according to the model status.
        val layout = selectLayout(sportEventModel)

        // Emits the layout result to the view.
        layoutSubject.onNext(layout)
    }

    /**
     * Selects the layout that must be shown according to the provided [model].
     */
    private fun selectLayout(model: SportEventF1Model): Layout = when {
        // The stage layout takes priority; the racer list is built only when shouldShowStage is
        // false.
        shouldShowStage(model) -> createStageLayout(model)
        else -> buildRaceLayout(model)
    }

    /**
     * Whether the stage layout must be shown instead of the racers for the provided [model].
     */
    fun shouldShowStage(model: SportEventF1Model): Boolean {
        val qualifying = model.isQualifying
        val raceStarting = model.isRaceStarting
        val noStartOrder = model.startOrder.isNullOrEmpty()
        // A qualifying session or a starting race shows the stage only while no start order is
        // known; once known, the racers show (a qualifying session's are its start order).
        return (qualifying || raceStarting) && noStartOrder
    }

    /**
     * Creates the stage layout with the race name and the race type.
     */
    fun createStageLayout(model: SportEventF1Model): StageLayout =
        StageLayout(model.name, model.raceTypeName)

    /**
     * Creates the race layout that displays a row for each racer, separated by lines.
     */
    private fun buildRaceLayout(model: SportEventF1Model): RacerListLayout {
        val racers = model.getRacers()
        val items = mutableListOf<RacerItem>()

        // The result of mapIndexed is ignored; it is used only to walk the racers with their index
        // while filling items.
        racers.mapIndexed { index, racer ->
            items.add(createRacerRow(index, racer))

            // Add a separator except for the last row.
            if (index < racers.lastIndex) {
                items.add(createSeparator())
            }
        }

        return RacerListLayout(items)
    }

    /**
     * Gets the list of racers to be shown from the [model].
     * If the session type is "Qualifying" it retrieves the start order if exists.
     * Otherwise it gets the racers of the model.
     */
    private fun SportEventF1Model.getRacers(): List<Racer> = when (this.type) {
        // A qualifying session lists racers in start order; a missing start order gives an empty
        // list instead of null.
        SessionType.QUALIFYING -> startOrder.orEmpty()
        SessionType.RACE,
        SessionType.SPRINT_RACE -> this.racers.orEmpty()
    }

    /**
     * Creates a line with separator properties (color, height and margins).
     */
    private fun createSeparator() = SeparatorItem(
        backgroundColor = getSeparatorColor(),
        heightPx = getSeparatorHeight(),
        marginVerticalPx = getSeparatorMargin()
    )

    /**
     * Creates an empty layout which is used as the initial state of the view.
     */
    private fun createEmptyLayout() = RacerListLayout(emptyList())

    /**
     * Creates a new instance of a [RacerRow] object which has the position, racer name and time.
     */
    fun createRacerRow(index: Int, racer: Racer) = RacerRow(
        fullName = racer.name,
        position = formatPosition(index, racer),
        time = racer.time
    )

    /**
     * Formats the position of the racer, falling back to its index + 1.
     */
    private fun formatPosition(index: Int, racer: Racer): String {
        // A racer without a position gets its one-based index, so the third racer in the list
        // shows "3".
        return racer.position?.toString() ?: (index + 1).toString()
    }

    // Figures
    // *******

    private fun getSeparatorColor(): Int = resourcesProvider.getColorRes(
        SeparatorResources.separatorColorRes
    ).orZero()

    /**
     * A missing dimension falls back to zero, which gives a separator with no height.
     */
    private fun getSeparatorHeight(): Int = resourcesProvider.getDimensionPixels(
        SeparatorResources.separatorHeightRes
    ).orZero()

    private fun getSeparatorMargin(): Int = resourcesProvider.getDimensionPixels(
        SeparatorResources.separatorMarginRes
    ).orZero()

    // Values
    // ******

    private companion object {

        /**
         * Resources of the separator line.
         */
        object SeparatorResources {
            @ColorRes
            val separatorColorRes = R.color.sport_live_event_large_f1_separator_color

            @DimenRes
            val separatorHeightRes = R.dimen.sport_live_event_large_f1_separator_height

            @DimenRes
            val separatorMarginRes = R.dimen.sport_live_event_large_f1_separator_margin_vertical
        }
    }

    // Subject holding the visibility, visible by default.
    private val isVisibleSubject: BehaviorSubject<Boolean> by lazy {
        // Created with true, so a new subscriber sees the container visible until another value is
        // emitted.
        BehaviorSubject.createDefault<Boolean>(true)
    }

    // Subject holding the layout, starting with an empty racer list.
    private val layoutSubject: BehaviorSubject<Layout> by lazy {
        // Seeded with an empty racer list, so the first subscriber immediately clears the
        // container before any model arrives.
        BehaviorSubject.createDefault<Layout>(createEmptyLayout())
    }
}
