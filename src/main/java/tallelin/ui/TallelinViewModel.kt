/*
 * Keeps the report draft across the two steps of the flow and tells the fragment what to do next
 * through a stream of actions. Step one stores content type, description and media; step two
 * stores contact data and emits a SendReportAction built from both. Each step, and the close, also
 * sends a snapshot of the draft to ReporterTracker. Actions pass through a PublishSubject, so only
 * current subscribers receive them.
 */
package tallelin.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.content3.TallelinStateModel as ReporterStateModel
import app.contenttype.ContentType
import app.tracking7.ReporterTracker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject

class TallelinViewModel(
    private val tallelinTracker: ReporterTracker,
    private val uiScheduler: Scheduler
): ViewModel() {

    // region Dependencies

    private val actionsSubject = PublishSubject.create<TallelinViewModelAction>()

    // endregion

    // region State

    private var contentType: ContentType? = null
    private var description: String? = null
    private var isAnonymous: Boolean? = null
    /**
     * Empty until setReportContent runs. The other fields stay null until their step, and none are
     * reset after a send.
     */
    private var mediaItemsUriList: List<Uri> = emptyList()
    private var name: String? = null
    private var phone: String? = null

    // endregion

    // region Actions

    val actions: Observable<TallelinViewModelAction>
        get() = actionsSubject.hide().observeOn(uiScheduler)

    // endregion

    // region Event Handlers

    fun setReportContent(
        contentType: ContentType?,
        description: String,
        mediaItemsUriList: List<Uri>
    ) {
        this.contentType = contentType
        this.description = description
        this.mediaItemsUriList = mediaItemsUriList
        // Page 1 is the contact info step; the fragment tracks it and switches screens.
        actionsSubject.onNext(GoToContactsInfoScreenAction(pageNumber = 1))
    }

    fun submitReport(
        isAnonymous: Boolean,
        name: String,
        phone: String
    ) {
        this.isAnonymous = isAnonymous
        this.name = name
        this.phone = phone
        // Built from the stored draft: a missing content type gives "" as category, and the
        // description is trimmed, so "  Flood " becomes "Flood".
        actionsSubject.onNext(SendReportAction(
            category = contentType?.value.orEmpty(),
            description = description?.trim().orEmpty(),
            isAnonymous = isAnonymous,
            mediaItemsUriList = mediaItemsUriList,
            name = name,
            phone = phone
        ))
        // Tracked after the emission, with the contact data just stored.
        trackSubmission(pageNumber = 2)
    }

    fun trackPageView(pageNumber: Int) {
        val state = ReporterStateModel(
            contentType = contentType,
            description = description,
            isAnonymous = isAnonymous,
            mediaItemsUriList = mediaItemsUriList,
            name = name,
            pageNumber = pageNumber,
            phone = phone
        )
        // Reported through trackClose. The three track methods differ only in which tracker call
        // receives the snapshot.
        tallelinTracker.trackClose(tallelinStateModel = state)
    }

    fun trackPageChange(pageNumber: Int) {
        val state = ReporterStateModel(
            contentType = contentType,
            description = description,
            isAnonymous = isAnonymous,
            mediaItemsUriList = mediaItemsUriList,
            name = name,
            pageNumber = pageNumber,
            phone = phone
        )
        tallelinTracker.trackNext(tallelinStateModel = state)
    }

    fun trackSubmission(pageNumber: Int) {
        val state = ReporterStateModel(
            contentType = contentType,
            description = description,
            isAnonymous = isAnonymous,
            mediaItemsUriList = mediaItemsUriList,
            name = name,
            pageNumber = pageNumber,
            phone = phone
        )
        tallelinTracker.trackSend(tallelinStateModel = state)
    }

    fun close() {
        // Emitted before trackStart; the fragment maps it to opening the secondary screen.
        actionsSubject.onNext(CloseAction)
        tallelinTracker.trackStart()
    }

    // endregion

    companion object
}
