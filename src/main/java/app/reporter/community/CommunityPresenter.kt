/*
 * Keeps a community post draft, a description plus a list of media URIs, as a `ContentModel`,
 * replacing it through `copy` whenever the description changes or media is added or removed. Three
 * subjects carry its output, and each is observed on `uiScheduler`. Layout changes are replayed
 * through a `BehaviorSubject`, so a late subscriber still gets the latest layout.
 * `CommunityAction`s go out through a `PublishSubject`, as do `FormEvent`s. `play` only emits
 * `SubmitAction`, while `pause` checks the draft and emits both the error texts and a validity
 * event.
 */
package app.reporter.community

import android.net.Uri
import app.content3.ContentModel
import app.extensions.orZero
import app.player3.FormEvent
import app.player3.PlayerViewModel
import app.resources.ResourceProvider
import ch.blick.news.fr.R
import community.form.CommunityFormEmptyEvent
import community.form.CommunityContentFormValidationEvent as CommunityFormValidationEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import tallelin.ui2.MediaItemAdapter

class CommunityPresenter(
    private var model: ContentModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler
) : PlayerViewModel {
    private val eventsSubject: Subject<FormEvent> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    private val actionsSubject: Subject<CommunityAction> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    /**
     * This is lazy because `createLayoutState` reads the lazy string delegates declared further
     * down, which are not yet initialised while the constructor runs. The seed reflects the model
     * at first access, such as the first `observeLayout` or `addMediaItems` call.
     */
    private val layoutSubject: Subject<CommunityContentView.Layout> by lazy {
        BehaviorSubject.createDefault(
            createLayoutState(
                model
            )
        )
    }

    /**
     * `hide` stops callers from casting back to the subject and pushing events. Each read builds a
     * new chain.
     */
    override val events: Observable<FormEvent>
        get() = eventsSubject.hide().observeOn(uiScheduler)

    override val mediaState: ContentModel
        get() = model

    override fun play() {
        // Nothing is validated here; `pause` does the checking.
        actionsSubject.onNext(SubmitAction)
    }

    override fun pause() {
        // For example, a description of "hello" with no media makes both checks fail. The action
        // then carries both texts, and the event carries `false`.
        val isDescriptionValid = isDescriptionValid(model.description)
        val hasMediaItems = hasMediaItems(model.mediaItemsUriList)
        val description = if (!isDescriptionValid) buildDescriptionErrorText(model.description) else null
        val mediaItems = if (!hasMediaItems) mediaPickerValidationErrorString else null
        val event = ShowValidationErrorsAction(
            description,
            !isDescriptionValid,
            !hasMediaItems,
            mediaItems
        )

        val isValid = isDescriptionValid && hasMediaItems
        val formValidationEvent = CommunityFormValidationEvent(isValid)
        // The action with the error texts goes out before the form validity event.
        actionsSubject.onNext(event)
        eventsSubject.onNext(formValidationEvent)
    }

    fun observeActions(): Observable<CommunityAction> {
        return actionsSubject.hide().observeOn(uiScheduler)
    }

    fun observeLayout(): Observable<CommunityContentView.Layout> {
        return layoutSubject
            .hide()
            .observeOn(uiScheduler)
    }

    fun onDescriptionChanged(description: String?) {
        // Only an action is emitted here, so the description in the last emitted layout stays as
        // it was until the next layout emission.
        model = model.copy(description = description)
        actionsSubject.onNext(DescriptionChangedAction)
    }

    fun removeMediaItem(position: Int) {
        val newList = model.mediaItemsUriList.toMutableList()
        // A position outside the current list makes `removeAt` throw.
        newList.removeAt(position)

        model = model.copy(mediaItemsUriList = newList.toList())

        layoutSubject.onNext(createLayoutState(model))
    }

    override fun addMediaItems(mediaItemsUriList: List<Uri>) {
        val newList = model.mediaItemsUriList.toMutableList()
        newList.addAll(mediaItemsUriList)
        // New URIs are appended and the result is cut to the cap, so the existing items win. For
        // example, 7 existing plus 5 new gives 12, which is cut to 9, keeping only 2 of the new.
        val limitedList = newList.take(MAX_MEDIA_ITEMS_THRESHOLD)

        model = model.copy(mediaItemsUriList = limitedList)

        layoutSubject.onNext(createLayoutState(model))
    }

    private fun createLayoutState(model: ContentModel): CommunityContentView.Layout {
        return CommunityContentView.Layout(
            description = model.description,
            descriptionHelperText = descriptionHelperString,
            descriptionLabelText = descriptionLabelString,
            isAddMediaItemVisible = !shouldShowMediaLimitReachedText(model.mediaItemsUriList),
            isMaxMediaItemsCountTextVisible = shouldShowMediaLimitReachedText(model.mediaItemsUriList),
            maximumMediaCountText = maximumMediaString,
            mediaItemLayoutList = toMediaItems(model.mediaItemsUriList),
            mediaPickerLabelText = mediaPickerLabelString
        )
    }

    fun isDescriptionValid(description: String?): Boolean {
        // Length is counted after trimming, so "   abc def  " counts as 7 and fails. A null
        // description goes through `orZero`.
        return description?.trim()?.length.orZero() >= DESCRIPTION_MIN_CHARACTERS_THRESHOLD
    }

    fun hasMediaItems(mediaItemsUriList: List<Uri>): Boolean {
        return mediaItemsUriList.isNotEmpty()
    }

    fun shouldShowMediaLimitReachedText(mediaItemsUris: List<Uri>): Boolean {
        // The count equals the URI count, because each URI maps to one item.
        val mediaItems = toMediaItems(mediaItemsUris)
        return mediaItems.size >= MAX_MEDIA_ITEMS_THRESHOLD
    }

    fun toMediaItems(mediaItemsUriList: List<Uri>): List<MediaItemAdapter.MediaViewHolder.MediaItem> {
        return mediaItemsUriList.map { uri -> createMediaItem(uri) }
    }

    private fun createMediaItem(uri: Uri): MediaItemAdapter.MediaViewHolder.MediaItem {
        return MediaItemAdapter.MediaViewHolder.MediaItem(uri)
    }

    /**
     * Emits the layout of the current model again, for a view that is shown anew.
     */
    fun refreshLayout() {
        layoutSubject.onNext(createLayoutState(model))
    }

    fun onMediaPickerClicked() {
        // The empty form event is sent before the action that opens the picker.
        eventsSubject.onNext(CommunityFormEmptyEvent)
        actionsSubject.onNext(OpenMediaPickerAction)
    }

    private fun buildDescriptionErrorText(description: String?): String {
        // This uses the untrimmed length. For example, "hello" gives 10 - 5 = 5, which is used
        // both to pick the plural form and as its format argument.
        val remainingCharacters = DESCRIPTION_MIN_CHARACTERS_THRESHOLD - description?.length.orZero()
        return resourcesProvider.getQuantityString(
            R.plurals.tallelin_content_community_description_error,
            remainingCharacters,
            remainingCharacters
        ).orEmpty()
    }

    /**
     * Each label is read from the resource provider once on first use and then cached. A null
     * result becomes an empty string.
     */
    private val mediaPickerValidationErrorString: String by lazy {
        resourcesProvider.getString(
            R.string.tallelin_content_community_media_picker_error
        ).orEmpty()
    }

    private val descriptionHelperString: String by lazy {
        resourcesProvider.getString(
            R.string.tallelin_content_community_description_helper
        ).orEmpty()
    }

    private val descriptionLabelString: String by lazy {
        resourcesProvider.getString(
            R.string.tallelin_content_community_description_label
        ).orEmpty()
    }

    private val maximumMediaString: String by lazy {
        val mediaItemsString =
            resourcesProvider.getString(R.string.tallelin_content_community_media_picker_maximum_media)
        mediaItemsString.orEmpty()
    }

    private val mediaPickerLabelString: String by lazy {
        val mediaPickerLabelText =
            resourcesProvider.getString(R.string.tallelin_content_community_media_picker_label)
        mediaPickerLabelText.orEmpty()
    }

    companion object {
        /**
         * This is the minimum description length after trimming, in characters.
         */
        private const val DESCRIPTION_MIN_CHARACTERS_THRESHOLD = 10
        /**
         * The same cap both limits `addMediaItems` and switches on the limit text.
         */
        private const val MAX_MEDIA_ITEMS_THRESHOLD = 9
    }
}
