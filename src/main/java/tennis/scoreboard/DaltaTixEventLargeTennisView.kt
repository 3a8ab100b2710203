/*
 * Renders a tennis live-event box into the root layout of a frame binding, driven by two streams
 * from a TennisScoreboardPresenter. bind casts the view model, clears earlier subscriptions and
 * subscribes to visibility and layout. Each layout emission empties the root layout and builds one
 * of two blocks. The competitors block has a home row, a colored separator and an away row, where
 * each row holds a name and one text view per score. The stage block shows both names around a
 * styled vs text. Both subscriptions share one CompositeDisposable, which unbind disposes.
 */
package tennis.scoreboard

import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.FrameLayoutBindingBase
import app.databinding.LinearLayoutBaseBinding
import app.databinding.DaltaTixEventBaseBinding as DaltaTixEventTennisItemCompetitorBinding
import app.databinding.DaltaTixEventTennisBaseBinding as DaltaTixEventTennisStageBinding
import app.extensions.addTo
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.sport.ui.span.VsSpan
import liveevent.LiveEventView
import liveevent.LiveEventViewModel
import timber.log.Timber

class DaltaTixEventLargeTennisView(private val binding: FrameLayoutBindingBase) : LiveEventView {

    private val context get() = binding.root.context
    private val inflater = LayoutInflater.from(context)
    /**
     * Holds the visibility and layout subscriptions; bind clears it so a rebind does not leave
     * earlier observers running alongside the new ones.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Assigned only in bind; every subscribe path reads it, so bind must run before any layout
     * work.
     */
    private lateinit var viewModel: TennisScoreboardPresenter

    override fun bind(viewModel: LiveEventViewModel) {
        // The cast throws ClassCastException if any other LiveEventViewModel implementation is
        // passed in.
        this.viewModel = viewModel as TennisScoreboardPresenter

        disposables.clear()
        subscribeToVisibility()
        subscribeToLayout()
    }

    override fun unbind() {
        disposables.dispose()
    }

    override val view: View get() {
        return binding.root
    }

    private fun subscribeToVisibility() {
        viewModel.observeVisible()
            .subscribe({
                // GONE rather than INVISIBLE, so the hidden box also gives up its space in the
                // parent.
                binding.rootLayout.visibility = if (it) View.VISIBLE else View.GONE
            }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToLayout() {
        viewModel.observeLayout()
            .subscribe({
                setLayout(it)
            }, Timber::e)
            .addTo(disposables)
    }

    private fun setLayout(layout: Layout) {
        val rootView = binding.rootLayout
        // Clearing first makes each emission replace the previous content instead of stacking a
        // new block under it.
        rootView.removeAllViews()

        // A Layout that is neither subclass leaves the root layout empty.
        when (layout) {
            is CompetitorsLayout -> addCompetitorsLayout(layout, rootView)
            is StageLayout -> addStageLayout(layout, rootView)
        }
    }

    private fun addCompetitorsLayout(layout: CompetitorsLayout, parent: ViewGroup) {
        // Inflated with attachToRoot false, so it is added to parent explicitly only after its
        // rows are filled.
        val competitorsLayout = inflateCompetitors(parent).linearLayout

        addHomeCompetitor(layout.homeCompetitor, competitorsLayout)
        // The order of these calls sets the row order in the LinearLayout: home, then separator,
        // then away.
        addSeparator(
            layout.separator.marginVerticalPx,
            competitorsLayout,
            layout.separator.backgroundColor,
            layout.separator.heightPx
        )
        addAwayCompetitor(layout.awayCompetitor, competitorsLayout)

        parent.addView(competitorsLayout)
    }

    private fun addStageLayout(layout: StageLayout, parent: ViewGroup) {

        val stageLayout = inflateStage(parent)

        stageLayout.homeNameText.text = layout.homeCompetitorName
        stageLayout.awayNameText.text = layout.awayCompetitorName
        stageLayout.vsText.text = layout.vsText

        stageLayout.vsText.text = createVsText(layout.vsText)
        parent.addView(stageLayout.root)
    }

    private fun addHomeCompetitor(homeCompetitor: CompetitorsLayout.Competitor?, parentLayout: LinearLayout) {
        val homeCompetitorView = createCompetitorView(homeCompetitor)

        parentLayout.addView(homeCompetitorView)
    }

    private fun addSeparator(
        marginVerticalPx: Int,
        parentLayout: LinearLayout,
        separatorColor: Int,
        separatorHeightPx: Int
    ) {
        val separatorView = createSeparatorView(separatorColor)
        // Full width, with the height and both vertical margins taken in pixels from the layout
        // data; for example heightPx 1 and marginVerticalPx 8 give a 1 px line with 8 px above and
        // 8 px below.
        val marginLayoutParams = MarginLayoutParams(MATCH_PARENT, separatorHeightPx).apply {
            setMargins(0, marginVerticalPx, 0, marginVerticalPx)
        }

        parentLayout.addView(separatorView, marginLayoutParams)
    }

    private fun addAwayCompetitor(awayCompetitor: CompetitorsLayout.Competitor?, parentLayout: LinearLayout) {
        val awayCompetitorView = createCompetitorView(awayCompetitor)

        parentLayout.addView(awayCompetitorView)
    }

    private fun createCompetitorView(competitor: CompetitorsLayout.Competitor?): View {
        // The root layout is passed only so the inflated item gets matching layout params; it is
        // not attached there.
        val competitorViews = inflateCompetitorItem(binding.rootLayout)

        // A null competitor leaves the name empty, keeps the inflated default text color and adds
        // no scores.
        competitorViews.competitorText.text = competitor?.name

        competitor?.let {
            competitorViews.competitorText.setTextColor(it.textColor)
        }

        val scoreViewsParent = competitorViews.container
        addScoreViews(scoreViewsParent, competitor?.scores)

        return competitorViews.root
    }

    private fun createSeparatorView(separatorColor: Int): View {
        val separatorView = View(context)
        separatorView.setBackgroundColor(separatorColor)
        return separatorView
    }

    private fun addScoreViews(parent: ViewGroup, scores: List<CompetitorsLayout.Score>?) {
        // Null scores return early; an empty list maps to no views, so nothing is added in either
        // case.
        val scoreViews = scores?.map(::createScoreView) ?: return

        scoreViews.forEach(parent::addView)
    }

    private fun createScoreView(score: CompetitorsLayout.Score): View {
        // The style is passed as the default style resource, so each score text takes its look
        // from it and only the color and text are set here.
        return TextView(context, null, 0, R.style.DaltaTixEventLargeTennisCompetitorScoreStyle).apply {
            setTextColor(score.textColor)
            text = score.score
        }
    }

    private fun inflateCompetitors(parent: ViewGroup): LinearLayoutBaseBinding {
        return LinearLayoutBaseBinding.inflate(inflater, parent, false)
    }

    private fun inflateCompetitorItem(parent: ViewGroup): DaltaTixEventTennisItemCompetitorBinding {
        return DaltaTixEventTennisItemCompetitorBinding.inflate(inflater, parent, false)
    }

    private fun inflateStage(parent: ViewGroup): DaltaTixEventTennisStageBinding {
        return DaltaTixEventTennisStageBinding.inflate(inflater, parent, false)
    }

    private fun createVsText(vsText: String): Spannable {
        val vsSpan = SpannableString(vsText)
        // The span covers the whole string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge outside it.
        vsSpan.setSpan(VsSpan(context), 0, vsText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return vsSpan
    }

    /**
     * Colors here go straight to setTextColor and setBackgroundColor, so they are color ints, not
     * resource ids.
     */
    data class CompetitorsLayout(
        val awayCompetitor: Competitor?,
        val homeCompetitor: Competitor?,
        val separator: Separator
    ) : Layout() {

        data class Competitor(
            val name: String?,
            val scores: List<Score>?,
            val textColor: Int
        )

        data class Score(
            val score: String,
            val textColor: Int
        )

        data class Separator(
            val backgroundColor: Int,
            val heightPx: Int,
            val marginVerticalPx: Int
        )
    }

    // Content of the tennis container: either the competitors with their scores or the stage line
    open class Layout

    /**
     * Names and vs text shown in the stage block; the vs text is wrapped in a VsSpan before
     * display.
     */
    data class StageLayout(
        val awayCompetitorName: String,
        val homeCompetitorName: String,
        val vsText: String
    ) : Layout()

}
