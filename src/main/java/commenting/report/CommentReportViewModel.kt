/*
 * Keeps the report text, turns its length into a characters-left counter, and checks the text on
 * submit. setReportMessage stores the text and publishes a new Layout through a BehaviorSubject,
 * so a new subscriber gets the latest counter at once. submitReport emits a one-off action through
 * a PublishSubject, and that action is lost if nothing is subscribed at that moment. Both streams
 * are observed on uiScheduler.
 */
package commenting.report

import androidx.annotation.ColorInt
import androidx.lifecycle.ViewModel
import ch.blick.news.fr.R
import commenting.report.CommentReportDialog.Layout
import app.resources.ResourceProvider

internal class CommentReportViewModel(
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: io.reactivex.rxjava3.core.Scheduler
) : ViewModel() {

    companion object {
        /**
         * Counted in String length. For example, 700 characters typed leaves 50.
         */
        const val MAX_CHARS_ALLOWED = 750
    }

    private val actionSubject: io.reactivex.rxjava3.subjects.PublishSubject<CommentReportViewModelAction> =
        io.reactivex.rxjava3.subjects.PublishSubject.create<CommentReportViewModelAction>()

    private var reportMessage: String = ""

    /**
     * Starts with the full allowance because the text starts empty. It must be declared before
     * layoutSubject, which is seeded from it.
     */
    private var layout: Layout = createLayout()

    private val layoutSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Layout> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(layout)

    private fun createLayout(): Layout = Layout(
        charsLeftMessage = charsLeftMessage(MAX_CHARS_ALLOWED),
        charsLeftTextColor = charsLeftColor(MAX_CHARS_ALLOWED)
    )

    private fun emitLayout() {
        val remainingChars = remainingChars()
        val layoutMessage = charsLeftMessage(remainingChars)
        val layoutColor = charsLeftColor(remainingChars)
        // Builds the new layout by copying the last one, which keeps the layout field as the base
        // for each update.
        layout.copy(
            charsLeftMessage = layoutMessage,
            charsLeftTextColor = layoutColor
        ).publishLayout()
    }

    private fun Layout.publishLayout() {
        // Updates the field before emitting, so the next emitLayout copies the value just
        // published.
        layout = this
        layoutSubject.onNext(this)
    }

    private fun remainingChars(): Int {
        val reportMessageLength = reportMessage.length
        // For example, a 12-character message gives 750 - 12 = 738.
        return MAX_CHARS_ALLOWED - reportMessageLength
    }

    private fun charsLeftMessage(remainingChars: Int): String = resourcesProvider.getString(
        R.string.create_comment_chars_left,
        remainingChars
    ).orEmpty()

    @ColorInt
    private fun charsLeftColor(remainingChars: Int): Int = resourcesProvider.getColorRes(
        if (remainingChars != 0) R.color.create_comment_chars_left_color
        else R.color.create_comment_no_chars_left_color
    ) ?: throw IllegalArgumentException("Please provide a correct color res id")

    fun submitReport() {
        // Only an empty string is turned down here. Whitespace-only text is sent.
        if (reportMessage.isEmpty()) {
            val snackbarMessage = resourcesProvider.getString(R.string.comment_report_empty).orEmpty()
            actionSubject.onNext(ShowSnackbarAction(snackbarMessage))
        } else {
            actionSubject.onNext(SendReportAction(reportMessage))
        }
    }

    fun clearReportMessage() {
        reportMessage = ""
    }

    fun setReportMessage(reportMessage: String) {
        this.reportMessage = reportMessage
        emitLayout()
    }

    /**
     * hide() stops callers from casting the stream back to the subject and emitting into it.
     */
    fun getActions(): io.reactivex.rxjava3.core.Observable<CommentReportViewModelAction> = actionSubject
        .hide()
        .observeOn(uiScheduler)

    fun getLayout(): io.reactivex.rxjava3.core.Observable<Layout> = layoutSubject
        .hide()
        .observeOn(uiScheduler)

}
