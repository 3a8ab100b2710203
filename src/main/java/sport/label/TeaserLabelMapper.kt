/*
 * Turns a sport event into a teaser label layout: background colour from live state, an icon, an
 * optional second text and a status text. createLabel calls one getter per field, and each getter
 * branches on the event's concrete type and its live, finished, cancelled or between-runs state.
 * The date and F1 formatters come from the service locator on first access, while strings and
 * colours come from the resource provider.
 */
package sport.label

import androidx.annotation.StringRes
import app.config.Language
import app.di.koin.KoinServiceLocator.injectLazy
import app.extensions.getColorResOrZero
import app.resources.ResourceProvider
import app.sport.data.SoccerEventModel
import app.sport.data.SportEvent
import app.sport.data.SportEventF1Model
import app.sport.data.SportEventHockeyModel
import app.sport.data.SportEventSkiModel
import app.sport.data.TennisEventModel
import app.sport.results.RunOrder
import app.sport.results.roundOrder
import app.sport.results.isAbandoned
import app.sport.results.isBetweenRuns
import app.sport.results.isCancelled
import app.sport.results.isPending
import app.sport.results.isTechnicalDiscipline
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import java.util.Locale

class TeaserLabelMapper(
    private val language: Language,
    private val resourcesProvider: ResourceProvider,
) {

    /**
     * Delegated properties are resolved lazily, so neither formatter is looked up while the mapper
     * is being constructed.
     */
    private val dateModelFormatter: DateModelFormatter by injectLazy()
    private val f1Formatter: F1LabelFormatter by injectLazy()

    private fun getString(@StringRes resId: Int): String {
        return resourcesProvider.getString(resId)
    }

    /**
     * A null event, as passed by createEmptyLabel, gets the non-live background.
     */
    fun getBackgroundColor(sportEventModel: SportEvent?): Int {
        return getColorResOrZero(
            resourcesProvider = resourcesProvider,
            colorRes = if (sportEventModel?.isLive == true) {
                R.color.sport_teaser_label_live_background_color
            } else {
                R.color.sport_teaser_label_background_color
            }
        )
    }

    private fun getTextColor(): Int {
        return getColorResOrZero(
            resourcesProvider = resourcesProvider,
            colorRes = R.color.sport_teaser_label_text_color
        )
    }

    /**
     * Order matters: live beats every other check; a ski race between runs or cancelled, a
     * cancelled tennis match, or any finished event gets no icon; anything else gets a clock.
     */
    fun getLabelType(sportEventModel: SportEvent): TeaserLabelView.IconType? = when {
        sportEventModel.isLive -> TeaserLabelView.IconType.DOT_WITH_BLINK_ANIMATION
        (sportEventModel as? SportEventSkiModel)?.isBetweenRuns == true -> null
        (sportEventModel as? SportEventSkiModel)?.isCancelled == true -> null
        (sportEventModel as? TennisEventModel)?.isCancelled == true -> null
        sportEventModel.isFinished -> null
        else -> TeaserLabelView.IconType.CLOCK
    }

    /**
     * Run labels exist only for technical disciplines that are live or between runs.
     */
    fun hasSkiRunLabel(sportEventSkiModel: SportEventSkiModel): Boolean {
        return sportEventSkiModel.isTechnicalDiscipline &&
            (sportEventSkiModel.isLive || sportEventSkiModel.isBetweenRuns)
    }

    fun getSkiRunLabel(sportEventSkiModel: SportEventSkiModel): String {
        // The exhaustive when maps the two run orders to the first or second run string.
        return when (sportEventSkiModel.roundOrder) {
            RunOrder.FIRST -> getString(R.string.sport_ski_run_first)
            RunOrder.SECOND -> getString(R.string.sport_ski_run_second)
        }
    }

    /**
     * Locale.ROOT keeps upper-casing independent of the device locale.
     */
    fun getUpperCaseName(language: Language, typeName: SportEventSkiModel.SkiDiscipline): String {
        return when (language) {
            Language.FRENCH -> typeName.french.uppercase(Locale.ROOT)
            Language.GERMAN -> typeName.german.uppercase(Locale.ROOT)
        }
    }

    /**
     * Visible: a run label wins, else pending or cancelled races show the discipline name in
     * capitals. Hidden: only the run label can appear, so a pending race gets null.
     */
    private fun getSkiSecondText(isSecondTextVisible: Boolean, sportEventSkiModel: SportEventSkiModel): String? {
        if (isSecondTextVisible) {
            return when {
                hasSkiRunLabel(sportEventSkiModel) -> getSkiRunLabel(sportEventSkiModel)
                sportEventSkiModel.isPending -> getUpperCaseName(language, sportEventSkiModel.typeName)
                sportEventSkiModel.isCancelled -> getUpperCaseName(language, sportEventSkiModel.typeName)
                else -> null
            }
        } else {
            return if (hasSkiRunLabel(sportEventSkiModel)) {
                getSkiRunLabel(sportEventSkiModel)
            } else null
        }
    }

    /**
     * Only live sessions show progress; others show the plain race type name.
     */
    fun getF1StatusText(model: SportEventF1Model): String {
        return if (model.isLive) {
            f1Formatter.formatStatus(model)
        } else {
            model.raceTypeName
        }
    }

    /**
     * F1 ignores isSecondTextVisible, and hockey, soccer and tennis never get a second text; with
     * no else branch, a new SportEvent subtype needs a case here.
     */
    fun getSecondText(
        isSecondTextVisible: Boolean,
        sportEventModel: SportEvent
    ): String? = when (sportEventModel) {
        is SportEventF1Model -> getF1StatusText(sportEventModel)
        is SportEventSkiModel -> getSkiSecondText(isSecondTextVisible, sportEventModel)
        is SportEventHockeyModel -> null
        is SoccerEventModel -> null
        is TennisEventModel -> null
    }

    /**
     * Between runs shows the same finished text as a completed race; unstarted races show the
     * formatted scheduled date.
     */
    fun getSkiStatusText(model: SportEventSkiModel): String {
        return when {
            model.isLive -> getString(R.string.sport_status_live)
            model.isCancelled -> getString(R.string.sport_ski_canceled)
            model.isBetweenRuns || model.isFinished -> getString(R.string.sport_status_finished)
            else -> dateModelFormatter.formatDateModel(model.scheduledAt)
        }
    }

    fun getOtherStatusText(model: TennisEventModel): String {
        return when {
            model.isLive -> getString(R.string.sport_status_live)
            // Abandoned and cancelled matches share the ski cancelled string.
            model.isCancelled || model.isAbandoned -> getString(R.string.sport_ski_canceled)
            model.isFinished -> getString(R.string.sport_status_finished)
            else -> dateModelFormatter.formatDateModel(model.scheduledAt)
        }
    }

    /**
     * Hockey, soccer and F1 take the generic branch, which has no cancelled case.
     */
    fun getStatusText(sportEventModel: SportEvent): String {
        return when (sportEventModel) {
            is SportEventSkiModel -> getSkiStatusText(sportEventModel)
            is TennisEventModel -> getOtherStatusText(sportEventModel)
            else -> when {
                sportEventModel.isLive -> getString(R.string.sport_status_live)
                sportEventModel.isFinished -> getString(R.string.sport_status_finished)
                else -> dateModelFormatter.formatDateModel(sportEventModel.scheduledAt)
            }
        }
    }

    /**
     * isSecondTextVisible affects only the ski second text; every other field comes from the model
     * alone.
     */
    fun createLabel(
        isSecondTextVisible: Boolean = false,
        model: SportEvent,

        ) = TeaserLabelView.Layout2(
        backgroundColor = getBackgroundColor(model),
        iconType = getLabelType(model),
        isSpaceToIconEnabled = true,
        secondText = getSecondText(isSecondTextVisible, model),
        statusText = getStatusText(model),
        statusTextColor = getTextColor(),
    )

    /**
     * Keeps the label's footprint when no event is available, with no icon and the non-live
     * background.
     */
    fun createEmptyLabel() = TeaserLabelView.Layout2(
        backgroundColor = getBackgroundColor(null),
        iconType = null,
        isSpaceToIconEnabled = true,
        statusText = "                        ", // use spaces to have the text transparent but still holding space
        statusTextColor = getTextColor(),
    )

    companion object
}
