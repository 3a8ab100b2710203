/*
 * Renders a standings table made of a title, a sponsor strip and one inflated row per team below a
 * fixed header row. setViewModel subscribes to the view model's layout stream, and each emitted
 * Layout goes through setLayout. setLayout rebinds the existing rows in place when the row count
 * is unchanged and otherwise removes and re-inflates them. rowBindings tracks the rows currently
 * shown, and setLayout relies on it for that choice. reload disposes the subscription, so
 * setViewModel has to be called again afterwards. Tapping the sponsor area asks the view model to
 * refresh.
 */
package sport.table.standing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import app.databinding.WelriTorStandingBaseBinding
import app.databinding.TableRowBaseBinding
import app.extensions.addTo
import app.extensions.loadImage
import app.extensions.parseColorOrNull
import app.extensions.setThrottledFunctionClickListener
import app.widget4.Reloadable
import ch.blick.news.fr.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class WelriTorStandingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), Reloadable {

    /**
     * Complete render state pushed by the view model; the view only reads it and keeps no copy.
     */
    data class Layout(
        val rows: List<RowLayout>,
        val sponsor: Sponsor,
        val title: String?
    )

    data class Sponsor(
        val isClickable: Boolean,
        val isTextVisible: Boolean,
        val isVisible: Boolean,
        val imageUrl: String?,
        val text: String?
    )

    /**
     * Every value arrives preformatted as a string; a null text leaves that cell empty, since
     * TextView shows null as an empty string.
     */
    data class RowLayout(
        val gamesPlayed: String?,
        val goalDifference: String?,
        val imageUrl: String?,
        val lineColorHex: String?,
        val points: String?,
        val rank: String?,
        val teamName: String?
    )

    private val inflaterLazy = lazy { LayoutInflater.from(context) }
    private val inflater by inflaterLazy

    /**
     * Inflated and attached to this view at construction; its tableLayout holds the header row as
     * child 0, and data rows follow it.
     */
    private val binding = WelriTorStandingBaseBinding.inflate(inflater, this, true)

    /**
     * Bindings of the data rows in table order; its size decides between update in place and
     * rebuild in setLayout.
     */
    private val rowBindings = mutableListOf<TableRowBaseBinding>()
    private val disposables = CompositeDisposable()

    /**
     * Clearing the composite disposes current subscriptions but keeps it usable, so a subscription
     * made by setViewModel after reload stays active.
     */
    override fun reload() {
        disposables.clear()
        // With rowBindings empty, the next layout that has rows no longer matches the size and
        // takes the rebuild path in setLayout.
        rowBindings.clear()
    }

    private fun addRows(rows: List<RowLayout>) {
        // Bindings and views are added in the same order, so rowBindings[i] belongs to the i-th
        // data row after the header.
        val bindings = rows.map { createRow(it) }
        rowBindings.addAll(bindings)

        bindings.forEach {
            binding.tableLayout.apply {
                addView(it.root)
            }
        }
    }

    /**
     * The table is passed as parent only for layout params; attachToRoot is false because addRows
     * attaches the row itself.
     */
    private fun createRow(rowLayout: RowLayout) = TableRowBaseBinding.inflate(inflater, binding.tableLayout, false).apply {
        bindRow(this, rowLayout)
    }

    private fun clearRows() {
        // Child 0 is the header row and stays; iterate over a copy since views are removed
        for ((index, tableRow) in binding.tableLayout.children.toList().withIndex()) {
            if (index == 0) continue
            binding.tableLayout.removeView(tableRow)
        }
        rowBindings.clear()
    }

    private fun bindRow(binding: TableRowBaseBinding, rowLayout: RowLayout) {
        // A missing or unparseable color falls back to 0, which is fully transparent, so the
        // separator then shows no color.
        binding.separatorLine.setBackgroundColor(rowLayout.lineColorHex?.parseColorOrNull() ?: 0)
        binding.rankText.text = rowLayout.rank

        with(binding.logoImage) {
            // The same placeholder is shown while loading and when loading fails.
            loadImage(
                placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
                errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
                url = rowLayout.imageUrl
            )
        }

        binding.teamNameText.text = rowLayout.teamName
        binding.gamesPlayedText.text = rowLayout.gamesPlayed
        binding.goalDifferenceText.text = rowLayout.goalDifference
        binding.pointsText.text = rowLayout.points
    }

    private fun updateRows(rows: List<RowLayout>) {
        for ((index, rowBinding) in rowBindings.withIndex()) {
            // Indexing rows by the binding index only works because setLayout calls this just when
            // both lists have the same size.
            bindRow(rowBinding, rows[index])
        }
    }

    private fun setLayout(layout: Layout) {
        setTitleLayout(layout)
        setSponsorLayout(layout.sponsor)

        // For example, with 20 rows shown and 20 arriving, each row is rebound without inflation;
        // if 18 arrive, all 20 are removed and 18 are inflated.
        if (rowBindings.size == layout.rows.size)
            updateRows(layout.rows)
        else {
            clearRows()
            addRows(layout.rows)
        }
    }

    private fun setSponsorLayout(sponsor: Sponsor) {
        with(binding.sponsorLayout) {
            isClickable = sponsor.isClickable
            // Focusability follows clickability, so a sponsor without a link cannot take focus
            // either.
            isFocusable = sponsor.isClickable
            visibility = if (sponsor.isVisible) View.VISIBLE else View.GONE
        }
        with(binding.sponsorText) {
            visibility = if (sponsor.isTextVisible) View.VISIBLE else View.GONE
            text = sponsor.text
        }
        with(binding.sponsorImage) {
            // The image is requested even when the layout is hidden; the url is null when the
            // sponsor has no image model.
            loadImage(url = sponsor.imageUrl)
        }
    }

    private fun setTitleLayout(layout: Layout) {
        with(binding.titleText) {
            text = layout.title
        }
    }

    fun setViewModel(viewModel: WelriTorStandingViewModel) {
        // The view model's layout is a BehaviorSubject observed on its UI scheduler, so the latest
        // layout is replayed on subscribe and setLayout runs there; errors are only logged.
        viewModel.layout
            .subscribe(this::setLayout, Timber::e)
            .addTo(disposables)
        binding.sponsorLayout.setThrottledFunctionClickListener {
            // refresh only emits RefreshEvent; a new layout appears only once someone calls update
            // or emitLayout.
            viewModel.refresh()
        }
    }
}
