/*
 * Turns a Standing model into the view's Layout and publishes it on a BehaviorSubject, so each new
 * subscriber first receives the latest layout. emitLayout republishes the current model, while
 * update replaces the model and color map before publishing. refresh only pushes RefreshEvent to
 * listeners of the events stream, and both streams deliver on uiScheduler. Nothing is published
 * until emitLayout or update runs.
 */
package sport.table.standing

import app.crop.ImageModel
import app.extensions.wrapHyphenWithMarks
import app.resources.ImageUrlBuilder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import sport.table.WelriTorStandingsModel.Row
import sport.table.WelriTorStandingsModel.Standing
import sport.table.WelriTorStandingsModel.Standing.Sponsor

class WelriTorStandingViewModel(
    private val imageUrlProvider: ImageUrlBuilder,
    private var model: Standing,
    private var outcomeTypeColors: Map<String, String>,
    private val uiScheduler: Scheduler
) {
    private val eventsSubject = PublishSubject.create<Any>()
    /**
     * hide() keeps subscribers from pushing into the subject; a PublishSubject drops events
     * emitted before anyone subscribes.
     */
    val events: Observable<Any> get() = eventsSubject.hide().observeOn(uiScheduler)

    private val layoutSubject = BehaviorSubject.create<WelriTorStandingView.Layout>()
    val layout: Observable<WelriTorStandingView.Layout> get() = layoutSubject.hide().observeOn(uiScheduler)

    /**
     * Team logos and sponsor images all use the free aspect ratio and the small logo width.
     */
    private fun ImageModel.buildImageUrl() = imageUrlProvider.buildImageUrl(
        imageModel = this,
        ratio = ImageModel.AspectRatio.FREE,
        width = ImageUrlBuilder.ImageSize.LOGO_SMALL
    )

    /**
     * A bare source string gets an ImageModel with an empty map.
     */
    private fun buildImageUrl(imageSrc: String) = ImageModel(emptyMap(), imageSrc).buildImageUrl()

    private fun buildLayout(model: Standing) = WelriTorStandingView.Layout(
        rows = model.rows.map(::buildRow),
        sponsor = buildSponsor(model.sponsor),
        title = model.title ?: ""
    )

    /**
     * A missing outcome type or a type absent from the map yields null, and the view then paints
     * the separator with 0.
     */
    private fun Row.outcomeColor() = this.outcomeType?.let(outcomeTypeColors::get)
    private fun Row.normalizeName() = this.teamName?.wrapHyphenWithMarks()

    /**
     * Numbers become their decimal strings, for example a goal difference of -3 becomes "-3";
     * nulls stay null.
     */
    fun buildRow(row: Row) = WelriTorStandingView.RowLayout(
        rank = row.rank?.toString(),
        imageUrl = row.teamLogoSrc?.let { buildImageUrl(it) },
        teamName = row.normalizeName(),
        points = row.points?.toString(),
        gamesPlayed = row.gamesPlayed?.toString(),
        goalDifference = row.goalDifference?.toString(),
        lineColorHex = row.outcomeColor()
    )

    /**
     * For example, a sponsor with an image model, text "  " and no link gives visible true, text
     * hidden and not clickable; a null sponsor gives all flags false.
     */
    fun buildSponsor(sponsor: Sponsor?): WelriTorStandingView.Sponsor {
        val sponsorLabel = sponsor?.text
        return WelriTorStandingView.Sponsor(
            isVisible = sponsor?.imageModel != null,
            isTextVisible = sponsorLabel.isNullOrBlank().not(),
            isClickable = sponsor?.link != null,
            imageUrl = sponsor?.imageModel?.buildImageUrl(),
            text = sponsorLabel
        )
    }

    fun emitLayout() {
        layoutSubject.onNext(buildLayout(model))
    }

    fun refresh() {
        eventsSubject.onNext(RefreshEvent)
    }

    fun update(model: Standing, outcomeTypeColors: Map<String, String>) {
        this.model = model
        this.outcomeTypeColors = outcomeTypeColors
        // When the row count is unchanged, the view rebinds its rows in place instead of
        // rebuilding them.
        layoutSubject.onNext(buildLayout(model))
    }
}
