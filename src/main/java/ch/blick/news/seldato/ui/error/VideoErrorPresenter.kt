/*
 * Turns a player error into what an error overlay shows: a title, a description, an "ERRORCODE"
 * line, whether a reload button is offered, and that the overlay is visible. showError is the
 * entry point. It remembers the error, pushes a Layout into a BehaviorSubject, then updates the
 * reload-button and view-visibility subjects, so late subscribers still receive the latest state.
 * setHasReloadButton may be called before or after showError, because it re-evaluates the
 * remembered error. Text sizes and the effect and event streams are separate channels that the
 * view reads or triggers.
 */
package ch.blick.news.seldato.ui.error

import androidx.annotation.Px
import ch.blick.news.fr.R
import common.noop.Effect
import common.noop.NoOp
import app.fallback.DefaultNoOp
import app.fallback.NoOpContract
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.resources.ResourceProvider
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.seldato.model.ConstantCodeError
import app.seldato.model.DefaultError
import app.seldato.model.ErrorCode
import app.seldato.model.GeolocationNonRecoverableError
import app.seldato.model.LoadingNonRecoverableError
import app.seldato.model.LoadingRecoverableError
import app.seldato.model.NetworkNonRecoverableError
import app.seldato.model.NetworkRecoverableError
import app.seldato.model.PlayingError

internal class VideoErrorPresenter(
        private val resourcesProvider: ResourceProvider,
        private val uiScheduler: Scheduler
) {

    /**
     * PublishSubjects keep no value, so an effect or event pushed before anyone subscribes is
     * lost.
     */
    private val actionsSubject: Subject<Effect> = PublishSubject.create()
    private val eventsSubject: Subject<NoOpContract> = PublishSubject.create()

    /**
     * Picks a string resource by the error's runtime type, checked in this order, and resolves it
     * through the provider; a null lookup becomes "". For example, a NetworkRecoverableError
     * yields the text of error_network_recoverable_description, while ConstantCodeError shares the
     * geolocation text.
     */
    private fun describeError(videoError: ErrorCode): String = (if (videoError is DefaultError) {
        R.string.error_default_description
    } else if (videoError is GeolocationNonRecoverableError || videoError is ConstantCodeError) {
        R.string.error_geolocation_description
    } else if (videoError is LoadingNonRecoverableError) {
        R.string.error_loading_non_recoverable_description
    } else if (videoError is LoadingRecoverableError) {
        R.string.error_loading_recoverable_description
    } else if (videoError is NetworkNonRecoverableError) {
        R.string.error_network_non_recoverable_description
    } else if (videoError is NetworkRecoverableError) {
        R.string.error_network_recoverable_description
    } else if (videoError is PlayingError) {
        R.string.error_playing_description
    } else {
        throw NoWhenBranchMatchedException()
    }).let { id ->
        resourcesProvider.getString(id)
    }.orEmpty()

    /**
     * Has no default value, so layout() emits nothing until the first showError; after that, a new
     * subscriber immediately gets the latest Layout.
     */
    private val layoutSubject by lazy {
        BehaviorSubject.create<ErrorView.Layout>()
    }

    private val textSizesLayoutSubject: Subject<ErrorView.TextSizesLayout> by lazy {
        BehaviorSubject.create<ErrorView.TextSizesLayout>()
    }

    /**
     * Kept so setHasReloadButton can recompute the reload button for an error already on screen.
     */
    private var lastError: ErrorCode? = null

    fun actions(): Observable<Effect> = actionsSubject.hide().observeOn(uiScheduler)

    /**
     * Unlike the other streams this one has no observeOn, so events reach subscribers on the
     * thread that calls emitEvent.
     */
    fun events(): Observable<NoOpContract> = eventsSubject.hide()

    fun layout(): Observable<ErrorView.Layout> = layoutSubject.hide().observeOn(uiScheduler)

    fun textSizes(): Observable<ErrorView.TextSizesLayout> = textSizesLayoutSubject.hide().observeOn(uiScheduler)

    fun emitEvent() {
        eventsSubject.onNext(DefaultNoOp)
    }

    fun emitAction() {
        actionsSubject.onNext(NoOp)
    }

    /**
     * Wraps pixel sizes as floats in the order description, error code, title; for example 14, 12,
     * 18 becomes TextSizesLayout(14f, 12f, 18f).
     */
    fun setTextSizes(@Px descriptionTextSizePx: Int, @Px errorCodeTextSizePx: Int, @Px titleTextSizePx: Int) {
        textSizesLayoutSubject.onNext(ErrorView.TextSizesLayout(descriptionTextSizePx.toFloat(), errorCodeTextSizePx.toFloat(), titleTextSizePx.toFloat()))
    }

    fun showError(videoError: ErrorCode) {
        // Stored first so that a later setHasReloadButton can re-apply the button rule to this
        // error.
        lastError = videoError

        // The code line is a fixed prefix plus the error's code, so a code of 4001 shows as
        // "ERRORCODE 4001".
        ErrorView.Layout(
                description = describeError(videoError),
                errorCode = "ERRORCODE ${videoError.code}",
                title = titleFor(videoError)
        ).showLayout()

        // Content and button state are pushed before the view is marked visible.
        showReloadButton(videoError)
        showView()
    }

    /**
     * Same type-to-resource mapping as describeError but for titles, with ConstantCodeError again
     * sharing the geolocation entry; a null lookup becomes "".
     */
    private fun titleFor(videoError: ErrorCode): String {
        val titleId = when (videoError) {
            is DefaultError -> R.string.error_default_title
            is ConstantCodeError,
            is GeolocationNonRecoverableError -> R.string.error_geolocation_title
            is LoadingNonRecoverableError -> R.string.error_loading_non_recoverable_title
            is LoadingRecoverableError -> R.string.error_loading_recoverable_title
            is NetworkNonRecoverableError -> R.string.error_network_non_recoverable_title
            is NetworkRecoverableError -> R.string.error_network_recoverable_title
            is PlayingError -> R.string.error_playing_title
            else -> throw NoWhenBranchMatchedException()
        }
        return resourcesProvider.getString(titleId).orEmpty()
    }

    private fun ErrorView.Layout.showLayout() {
        layoutSubject.onNext(this)
    }

    // Reload is only offered for recoverable errors, and only when the view has a reload button.
    private fun showReloadButton(videoError: ErrorCode) {
        // Both conditions must hold: when hasReloadButton is false the when is skipped by
        // short-circuit and the result is false, and ConstantCodeError counts as recoverable here.
        val shouldShowReloadButton = hasReloadButton && when (videoError) {
            is ConstantCodeError,
            is LoadingRecoverableError,
            is NetworkRecoverableError -> true
            is DefaultError,
            is GeolocationNonRecoverableError,
            is LoadingNonRecoverableError,
            is NetworkNonRecoverableError,
            is PlayingError -> false
            else -> throw NoWhenBranchMatchedException()
        }

        isReloadButtonVisibleSubject.onNext(shouldShowReloadButton)
    }

    /**
     * If no error has been shown yet, the flag is only stored and takes effect on the next
     * showError; otherwise the button state is re-emitted at once, e.g. false after a
     * LoadingRecoverableError when called with false.
     */
    fun setHasReloadButton(hasReloadButton: Boolean) {
        this.hasReloadButton = hasReloadButton

        lastError?.let {
            showReloadButton(it)
        }
    }

    /**
     * Defaults to true, so until told otherwise, recoverable errors get a reload button.
     */
    private var hasReloadButton: Boolean = true

    /**
     * Starts at false so subscribers see a hidden button before any error; isViewVisibleSubject
     * starts the same way.
     */
    private val isReloadButtonVisibleSubject: Subject<Boolean> by lazy {
        BehaviorSubject.createDefault(false)
    }

    fun reloadButtonVisible(): Observable<Boolean> = isReloadButtonVisibleSubject.hide().observeOn(uiScheduler)

    private val isViewVisibleSubject: Subject<Boolean> by lazy {
        BehaviorSubject.createDefault(false)
    }

    fun viewVisible(): Observable<Boolean> = isViewVisibleSubject.hide().observeOn(uiScheduler)

    private fun showView() {
        isViewVisibleSubject.onNext(true)
    }

    companion object
}
