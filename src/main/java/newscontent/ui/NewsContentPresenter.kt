/*
 * Holds the editable news form state, a description and a list of media URIs, and turns it into
 * view layouts, validation results and one-shot actions. Each mutation replaces the model with a
 * copy. removeMediaItem, addMediaItems and refreshLayout then push a rebuilt Layout through a
 * BehaviorSubject, so new subscribers get the latest layout. updateDescription only emits an
 * action. Actions and form events go through PublishSubjects, which drop anything emitted before a
 * subscriber attaches. All three public streams deliver on uiScheduler.
 */
package newscontent.ui

import android.net.Uri
import io.reactivex.rxjava3.subjects.PublishSubject
import app.content3.ContentModel
import app.extensions.orZero
import app.player3.FormEvent
import app.player3.PlayerViewModel
import app.resources.ResourceProvider
import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import tallelin.ui2.MediaItemAdapter.MediaViewHolder
import newsform.NewsFormDefaultEvent
import newsform.NewsFormValidationEvent

class NewsContentPresenter(
    model: ContentModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler
) : PlayerViewModel {

    companion object {
        /**
         * isDescriptionValid requires at least this many trimmed characters, and
         * buildDescriptionError counts down from it.
         */
        private const val MAX_DESCRIPTION_LENGTH = 10
        /**
         * addMediaItems truncates to this count, and reaching it swaps the add button for the
         * maximum-count text.
         */
        private const val MAX_MEDIA_ITEMS = 9
    }

    private var model: ContentModel = model
    /**
     * Built on first access from the constructor argument. Each new subscriber gets the most
     * recent layout replayed.
     */
    private val layoutSubject by lazy { BehaviorSubject.createDefault(buildState(model)) }
    /**
     * Returns the latest copy, so it reflects every add, remove and description update.
     */
    override val mediaState: ContentModel
        get() = model

    private val actionsSubject: Subject<NewsContentAction> = PublishSubject.create()
    private val eventsSubject: Subject<FormEvent> = PublishSubject.create()

    /**
     * hide() stops callers casting back to a Subject. Each read builds a new observeOn chain.
     */
    override val events: Observable<FormEvent>
        get() = eventsSubject.hide().observeOn(uiScheduler)
    val actions: Observable<NewsContentAction>
        get() = actionsSubject.hide().observeOn(uiScheduler)
    val layout: Observable<NewsContentView.Layout>
        get() = layoutSubject.hide().observeOn(uiScheduler)

    /**
     * Each label is resolved once on first use, and a null from the provider becomes an empty
     * string.
     */
    private val descriptionHelper: String by lazy { getDescriptionHelperString() }
    private val descriptionLabel: String by lazy { getDescriptionLabelString() }
    private val maximumMedia: String by lazy { getMaximumMediaString() }
    private val mediaPickerLabel: String by lazy { getMediaPickerLabelString() }
    private val mediaPickerValidationError: String by lazy { getMediaPickerValidationErrorString() }

    private fun getDescriptionHelperString(): String =
        resourcesProvider.getString(R.string.tallelin_content_news_description_helper).orEmpty()

    private fun getDescriptionLabelString(): String =
        resourcesProvider.getString(R.string.tallelin_content_news_description_label).orEmpty()

    private fun getMaximumMediaString(): String =
        resourcesProvider.getString(R.string.tallelin_content_news_media_picker_maximum_media).orEmpty()

    private fun getMediaPickerLabelString(): String =
        resourcesProvider.getString(R.string.tallelin_content_news_media_picker_label).orEmpty()

    private fun getMediaPickerValidationErrorString(): String =
        resourcesProvider.getString(R.string.tallelin_content_news_media_picker_error).orEmpty()

    /**
     * The plural count is the limit minus the untrimmed length. A 4-character description gives 6,
     * and null counts as 0, giving 10.
     */
    private fun buildDescriptionError(description: String?): String {
        return description?.length.orZero().let {
            resourcesProvider.getQuantityString(
                R.plurals.tallelin_content_news_description_error, MAX_DESCRIPTION_LENGTH - it, MAX_DESCRIPTION_LENGTH - it
            )
        }.orEmpty()
    }

    /**
     * The two visibility flags always take opposite values, so exactly one of the add button or
     * the maximum-count text is shown.
     */
    private fun buildState(model: ContentModel): NewsContentView.Layout {
        return NewsContentView.Layout(
            description = model.description,
            descriptionHelperText = descriptionHelper,
            descriptionLabelText = descriptionLabel,
            isAddMediaItemVisible = !isMaxMediaReached(model.mediaItemsUriList),
            isMaxMediaItemsCountTextVisible = isMaxMediaReached(model.mediaItemsUriList),
            maximumMediaCountText = maximumMedia,
            mediaItemLayoutList = toMediaItems(model.mediaItemsUriList),
            mediaPickerLabelText = mediaPickerLabel
        )
    }

    private fun toMediaItem(uri: Uri): MediaViewHolder.MediaItem = MediaViewHolder.MediaItem(uri)

    fun onSubmit() {
        // The default form event goes out before SubmitAction.
        eventsSubject.onNext(NewsFormDefaultEvent)
        actionsSubject.onNext(SubmitAction)
    }

    fun removeMediaItem(position: Int) {
        // removeAt throws for an out-of-range position before the model is touched, so state stays
        // unchanged.
        val mediaItemsUriList = model.mediaItemsUriList.toMutableList().also { it.removeAt(position) }.toList()
        model = model.copy(mediaItemsUriList = mediaItemsUriList)

        layoutSubject.onNext(buildState(model))
    }

    fun updateDescription(description: String?) {
        // No layout is pushed here. Call refreshLayout to rebuild the layout with the new text.
        model = model.copy(description = description)
        actionsSubject.onNext(DescriptionChangedAction)
    }

    fun refreshLayout() {
        layoutSubject.onNext(buildState(model))
    }

    override fun addMediaItems(mediaItemsUriList: List<Uri>) {
        // Existing URIs come first, then new ones, and no duplicates are filtered out. For
        // example, 7 existing plus 5 new keeps 9 and drops the last 3 new URIs.
        val mediaItemsUriList = model.mediaItemsUriList.toMutableList().also { it.addAll(mediaItemsUriList) }.take(MAX_MEDIA_ITEMS)
        model = model.copy(mediaItemsUriList = mediaItemsUriList)

        layoutSubject.onNext(buildState(model))
    }


    override fun play() {
        // The player-style play() callback is mapped to a cancel action.
        actionsSubject.onNext(CancelAction)
    }

    override fun pause() {
        // For example, "  short  " trims to 5 characters, so it is invalid, and with no media both
        // errors are shown and the form event carries false.
        val isDescriptionValid = isDescriptionValid(model.description)
        val hasMediaItems = hasMediaItems(model.mediaItemsUriList)

        val descriptionValidationErrorText = if (!isDescriptionValid) buildDescriptionError(model.description) else null
        val mediaItemsValidationErrorText = if (!hasMediaItems) mediaPickerValidationError else null

        val showValidationErrorsAction = ShowValidationErrorsAction(
            descriptionValidationErrorText,
            !isDescriptionValid,
            !hasMediaItems,
            mediaItemsValidationErrorText
        )

        // The non-short-circuit and is harmless here, since both operands are already computed.
        val isFormValid = isDescriptionValid and hasMediaItems
        val customPollFormEvent = NewsFormValidationEvent(isFormValid)
        // The view receives the error action before the validation event is published.
        actionsSubject.onNext(showValidationErrorsAction)
        eventsSubject.onNext(customPollFormEvent)
    }

    fun isDescriptionValid(description: String?): Boolean =
        description?.trim().orEmpty().length >= MAX_DESCRIPTION_LENGTH

    fun isMaxMediaReached(mediaItemsUris: List<Uri>): Boolean {
        // The count equals the input list size, since mapping keeps one item per URI.
        val mediaItems = toMediaItems(mediaItemsUris)
        return mediaItems.size >= MAX_MEDIA_ITEMS
    }

    fun hasMediaItems(mediaItemsUriList: List<Uri>): Boolean {
        return mediaItemsUriList.isNotEmpty()
    }

    fun toMediaItems(mediaItemsUriList: List<Uri>): List<MediaViewHolder.MediaItem> =
        mediaItemsUriList.map { toMediaItem(it) }
}
