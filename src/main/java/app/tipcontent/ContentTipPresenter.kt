/*
 * Holds the state of a tip form, made of a description and a list of media URIs, and turns it into
 * view layouts, one-off actions and form events. Each mutator copies the immutable ContentModel
 * into the `model` var and then pushes either a fresh Layout or an action. Layouts go through a
 * replaying BehaviorSubject, while actions and events use PublishSubjects, so only layouts reach
 * late subscribers; all three streams are delivered on `uiScheduler`. The player-style overrides
 * are mapped onto form behaviour: play() closes the form and pause() runs validation. Resource
 * strings are fetched lazily, once, when the first layout is built.
 */
package app.tipcontent

import android.net.Uri
import ch.blick.news.fr.R
import app.content3.ContentModel
import app.extensions.orZero
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import tallelin.ui2.MediaItemAdapter.MediaViewHolder
import app.player3.FormEvent
import app.player3.PlayerViewModel
import app.resources.ResourceProvider
import app.tipcontent.TipContentView.Layout
import tip.event.TipContentDismissedEvent
import tip.event.TipContentFormValidationEvent

class ContentTipPresenter(
    model: ContentModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler
) : PlayerViewModel {

    private var model = model
    private val actionsSubject: Subject<TipContentViewModelAction> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    private val descriptionHelper by lazy(::getDescriptionHelperString)
    private val descriptionLabel by lazy(::getDescriptionLabelString)
    private val eventsSubject: Subject<FormEvent> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    /**
     * Lazy, so the first Layout is built on first access; as a BehaviorSubject it replays the
     * latest layout to each new subscriber.
     */
    private val layoutSubject: Subject<Layout> by lazy { BehaviorSubject.createDefault(model.toLayout()) }
    private val maximumMedia by lazy(::getMaximumMediaString)
    private val mediaPickerLabel by lazy(::getMediaPickerLabelString)


    override val mediaState: ContentModel
        get() = model

    // Keeps at most 9 media items.
    override fun addMediaItems(mediaItemsUriList: List<Uri>) {
        // Existing items come first, so with 7 stored and 4 added, the last 2 new URIs are
        // dropped.
        model = model.copy(mediaItemsUriList = (mediaState.mediaItemsUriList + mediaItemsUriList).take(9))
        layoutSubject.onNext(mediaState.toLayout())
    }

    override val events: Observable<FormEvent>
        get() {
            // hide() keeps subscribers from casting the stream back to the Subject and pushing
            // events themselves.
            return eventsSubject.hide().observeOn(uiScheduler)
        }

    override fun play() {
        actionsSubject.onNext(CloseAction)
    }

    override fun pause() {
        val isValid = isDescriptionValid(mediaState.description)

        // The error text is built only when the description is invalid and is null otherwise, so
        // the same action both shows and hides the error.
        actionsSubject.onNext(
            ShowValidationErrorsAction(
                descriptionValidationErrorText = if (!isValid) buildDescriptionError(mediaState.description) else null,
                isDescriptionValidationErrorVisible = !isValid
            )
        )
        // Sent after the action, for valid and invalid forms alike.
        eventsSubject.onNext(TipContentFormValidationEvent(isFormValid = isValid))
    }


    fun onAddMediaClick() {
        eventsSubject.onNext(TipContentDismissedEvent)
    }

    fun removeMediaItem(position: Int) {
        // removeAt throws IndexOutOfBoundsException when position is outside the current list.
        model = model.copy(
            mediaItemsUriList = mediaState.mediaItemsUriList.toMutableList().apply { removeAt(position) }.toList()
        )
        layoutSubject.onNext(mediaState.toLayout())
    }

    fun updateDescription(description: String?) {
        model = model.copy(description = description)
        // No layout is pushed here, so the description held in the last Layout stays as it was
        // until the next layout emission.
        actionsSubject.onNext(ClearErrorsAction)
    }

    fun refreshLayout() {
        layoutSubject.onNext(mediaState.toLayout())
    }


    val actions: Observable<TipContentViewModelAction>
        get() {
            return actionsSubject.hide().observeOn(uiScheduler)
        }

    val layout: Observable<Layout>
        get() {
            return layoutSubject.hide().observeOn(uiScheduler)
        }

    private fun ContentModel.toLayout(): Layout {
        return Layout(
            description = description,
            descriptionHelperText = descriptionHelper,
            descriptionLabelText = descriptionLabel,
            isAddMediaItemVisible = !isMediaLimitReached(mediaItemsUriList),
            isMaxMediaItemsCountTextVisible = isMediaLimitReached(mediaItemsUriList),
            maximumMediaCountText = maximumMedia,
            mediaItemLayoutList = toMediaItems(mediaItemsUriList),
            mediaPickerLabelText = mediaPickerLabel
        )
    }

    private fun getDescriptionLabelString() =
        resourcesProvider.getString(R.string.tallelin_content_tip_description_label).orEmpty()

    private fun getDescriptionHelperString() =
        resourcesProvider.getString(R.string.tallelin_content_tip_description_helper).orEmpty()

    private fun getMediaPickerLabelString() =
        resourcesProvider.getString(R.string.tallelin_content_tip_media_picker_label).orEmpty()

    private fun getMaximumMediaString() =
        resourcesProvider.getString(R.string.tallelin_content_tip_media_picker_maximum_media).orEmpty()

    // A description needs at least 10 characters once trimmed.
    fun isDescriptionValid(description: String?): Boolean {
        // A null description counts as length 0 through orZero and fails.
        return description?.trim()?.length.orZero() >= 10
    }

    fun toMediaItems(mediaItemsUriList: List<Uri>): List<MediaViewHolder.MediaItem> {
        return mediaItemsUriList.map {
            toMediaItem(it)
        }
    }

    private fun toMediaItem(uri: Uri): MediaViewHolder.MediaItem {
        return MediaViewHolder.MediaItem(uri)
    }

    fun isMediaLimitReached(mediaItemsUris: List<Uri>): Boolean {
        // The limit counts as reached at 9, so the add item hides and the maximum text shows
        // exactly when the list is full.
        return toMediaItems(mediaItemsUris).size >= 9
    }

    // The missing character count is taken from the untrimmed description.
    private fun buildDescriptionError(description: String?): String {
        // For example, "abc" followed by four spaces trims to 3 characters and fails, but the
        // count is 10 - 7 = 3; a null description gives 10.
        val amountOfCharacters = 10 - description?.length.orZero()
        return resourcesProvider.getQuantityString(
            R.plurals.tallelin_content_tip_description_error,
            amountOfCharacters,
            amountOfCharacters
        ).orEmpty()
    }

    companion object
}
