/*
 * Coordinates a story-creation screen: choosing a content type builds a content presenter from the
 * factory, and media from the camera or gallery is added to that presenter. UI calls arrive
 * through the public on... methods, and results leave on three streams: actions for navigation and
 * permission prompts, events for save or close results, and layout states rebuilt each time a type
 * is applied. The ContentModel in input is a snapshot of the presenter's mediaState, refreshed
 * before each decision about saving or switching. A switch requested while text or media exists
 * waits in pendingContentType until applyPendingContentType or emitSetContentType resolves it.
 * Validation events from the presenter's events stream lead to the final save event.
 */
package app.story

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.content2.ContentStateFactory
import app.content3.ContentModel
import app.contenttype.ContentType
import app.extensions.addTo
import app.form.event.CloseTallelinEvent as ClosePageEvent
import app.form.event.OnFormValidEvent
import app.tallelin.ContentPresenterFactory
import newsform.NewsFormDefaultEvent
import newsform.NewsFormValidationEvent
import app.permission.PermissionChecker
import app.player3.ContactInfoState
import app.player3.FormEvent as ContentEvent
import app.player3.PlayerViewModel
import community.form.CommunityFormEmptyEvent
import community.form.CommunityContentFormValidationEvent as CommunityFormValidationEvent
import app.story.StoryContentFragment.Layout as Layout2
import tip.event.TipContentDismissedEvent
import tip.event.TipContentFormValidationEvent
import java.io.File
import tallelin.capture.MediaFileManager
import timber.log.Timber

class StoryContentViewModel(
    private val contentViewModelFactory: ContentPresenterFactory,
    private val fileProvider: MediaFileManager,
    private val permissionChecker: PermissionChecker,
    private val storyContentLayoutProvider: ContentStateFactory,
    private val uiScheduler: io.reactivex.rxjava3.core.Scheduler
) : ViewModel() {
    /**
     * Snapshot of the active presenter's description and media. It starts empty and is overwritten
     * from mediaState before save and type-change decisions.
     */
    private var input: ContentModel = ContentModel(null, emptyList())
    /**
     * This is a PublishSubject, so actions sent while nothing is subscribed are lost.
     */
    private val actionsSubject: io.reactivex.rxjava3.subjects.Subject<StoryAction> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    /**
     * Type whose presenter is active. It stays null until applyPendingContentType runs with a
     * non-null pending type.
     */
    private var contentType: ContentType? = null
    /**
     * Holds the subscriptions to presenter events. clear() empties it and
     * resubscribeContentViewModel fills it again.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private val eventsSubject: io.reactivex.rxjava3.subjects.Subject<ContactInfoState> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /**
     * Starts false, and only showNextButton pushes a value, always true. Nothing in this class
     * sets it back to false.
     */
    private val isNextButtonVisibleSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> by lazy {
        io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(false)
    }

    /**
     * Built lazily, so its first value uses whatever contentType and viewModel hold at first
     * access. Later values come from applyPendingContentType.
     */
    private val storyContentLayoutSubject: io.reactivex.rxjava3.subjects.Subject<Layout2> by lazy {
        io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(
            storyContentLayoutProvider.create(contentType, viewModel)
        )
    }

    /**
     * Type chosen while content existed, waiting for confirmation. emitSetContentType clears it.
     */
    private var pendingContentType: ContentType? = null
    /**
     * File created for a capture. It is kept until addPendingFileToMedia or clearPendingFile drops
     * it.
     */
    private var pendingFile: File? = null
    private var viewModel: PlayerViewModel? = null

    /**
     * hide() stops callers from casting back to the Subject and pushing values. Every public
     * stream is observed on uiScheduler.
     */
    val actions: io.reactivex.rxjava3.core.Observable<StoryAction>
        get() = actionsSubject.hide().observeOn(uiScheduler)

    val events: io.reactivex.rxjava3.core.Observable<ContactInfoState>
        get() = eventsSubject.hide().observeOn(uiScheduler)

    val storyContentLayoutStates: io.reactivex.rxjava3.core.Observable<Layout2>
        get() = storyContentLayoutSubject.hide().observeOn(uiScheduler)

    /**
     * Because of distinctUntilChanged, repeated showNextButton calls reach subscribers only once.
     */
    val isNextButtonVisible: io.reactivex.rxjava3.core.Observable<Boolean>
        get() = isNextButtonVisibleSubject.distinctUntilChanged().observeOn(
            uiScheduler
        )

    /**
     * Makes the pending type current. It resumes the old presenter, builds and subscribes a
     * presenter for the new type seeded with input, then emits a fresh layout. With a null pending
     * type no presenter is made, viewModel keeps its old value, and the layout is built for a null
     * type.
     */
    fun applyPendingContentType() {
        contentType = pendingContentType
        viewModel?.play()
        contentType?.let {
            val contentViewModel = contentViewModelFactory.create(it, input)
            subscribeToContentViewModel(contentViewModel)
            viewModel = contentViewModel
        }
        val layoutState = storyContentLayoutProvider.create(contentType, viewModel)
        storyContentLayoutSubject.onNext(layoutState)
    }

    fun clearPendingFile() {
        pendingFile = null
    }

    /**
     * Refreshes input from the presenter before reading it. It then sends OnFormValidEvent with
     * the type, the trimmed description (null becomes empty) and the media URIs, so "  hi " goes
     * out as "hi". An invalid form sends nothing.
     */
    private fun emitSaveEvent(isValid: Boolean) {
        if (isValid) {
            viewModel?.mediaState?.let { updatedState ->
                input = updatedState
            }
            eventsSubject.onNext(
                OnFormValidEvent(
                    contentType, input.description?.trim()
                        ?: "", input.mediaItemsUriList
                )
            )
        }
    }

    private fun handleContentEvents(event: ContentEvent) {
        // This is a statement when, so any event type not listed here is ignored.
        when (event) {
            is CommunityFormValidationEvent -> emitSaveEvent(event.isFormValid)
            is NewsFormValidationEvent -> emitSaveEvent(event.isFormValid)
            is TipContentFormValidationEvent -> emitSaveEvent(event.isFormValid)
            CommunityFormEmptyEvent, NewsFormDefaultEvent, TipContentDismissedEvent -> emitDismiss()
        }
    }

    fun onSaveButtonClick() {
        trySave()
    }

    /**
     * On grant, this makes a new photo file. If the file provider returns null, nothing follows.
     */
    fun onImageCaptured(isGranted: Boolean) {
        if (isGranted) {
            fileProvider.createPhotoFile()?.let { file ->
                onImageFileReady(file)
            }
        }
    }

    fun onVideoCaptured(isGranted: Boolean) {
        if (isGranted) {
            fileProvider.createVideoFile()?.let { file ->
                onVideoFileReady(file)
            }
        }
    }

    /**
     * Sends the same close event that trySave uses for an empty story.
     */
    fun emitErrorMessage() {
        val closePageEvent = ClosePageEvent(1)
        eventsSubject.onNext(closePageEvent)
    }

    /**
     * Null URIs are dropped. With no active presenter, the list is ignored.
     */
    fun addMediaItems(uriList: List<Uri?>) {
        viewModel?.addMediaItems(uriList.filterNotNull())
    }

    /**
     * Turns the pending capture file into a URI and hands it to the presenter. The file is cleared
     * afterwards, whether or not a URI was found or a presenter exists.
     */
    fun addPendingFileToMedia() {
        pendingFile?.let { file ->
            val uri = fileProvider.getUriForFile(file)
            if (uri != null) {
                val uriList = listOf(uri)
                viewModel?.addMediaItems(uriList)
            }
        }
        pendingFile = null
    }

    /**
     * Saves only if the refreshed snapshot has text or media. Otherwise it closes the page with
     * ClosePageEvent(1).
     */
    fun trySave() {
        viewModel?.mediaState?.let { updatedState ->
            input = updatedState
        }

        if (hasTextOrMedia(input)) {
            actionsSubject.onNext(SaveAction)
        } else {
            val closePageEvent = ClosePageEvent(1)
            eventsSubject.onNext(closePageEvent)
        }
    }

    /**
     * When a type exists, pausing the presenter is the only effect here.
     */
    fun onNextClicked() {
        if (contentType != null) {
            this.viewModel?.pause()
        } else {
            actionsSubject.onNext(ContentTypeMissingAction)
        }
    }

    fun onImagePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            emitImagesPermissionGranted()
        }
    }

    fun onVideoPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            emitVideoPermissionGranted()
        }
    }

    fun onRefreshClicked() {
        emitRefreshAction()
    }

    /**
     * Always emits ContentTypeChangedAction and shows Next, even for the same type, before
     * comparing types.
     */
    fun onContentTypeChanged(type: ContentType) {
        actionsSubject.onNext(ContentTypeChangedAction)
        showNextButton()
        viewModel?.mediaState?.let { updatedState ->
            input = updatedState
        }

        // A null current type never matches, so the first selection always continues.
        if (type.ordinal == contentType?.ordinal) {
            return
        }

        pendingContentType = type

        // Switches at once when there is no current type or nothing to lose. Otherwise the type
        // waits in pendingContentType and ConfirmDiscardAction is sent. Example: with NEWS current
        // and description "x", choosing TIP sends ConfirmDiscardAction. With an empty description
        // and no media, it switches directly.
        if (contentType == null || !hasTextOrMedia(input)) {
            applyPendingContentType()
        } else {
            actionsSubject.onNext(ConfirmDiscardAction)
        }
    }

    /**
     * Each call adds another subscription, so call it only after clear(), or events are handled
     * twice.
     */
    fun resubscribeContentViewModel() {
        this.viewModel?.let(::subscribeToContentViewModel)
    }

    private fun showNextButton() {
        isNextButtonVisibleSubject.onNext(true)
    }

    /**
     * Errors from the presenter's events go to Timber and end that subscription.
     */
    private fun subscribeToContentViewModel(contentViewModel: PlayerViewModel) {
        contentViewModel
            .events
            .subscribe(::handleContentEvents, Timber::e).addTo(disposables)
    }

    fun onImageCaptureClicked() {
        // Capture starts only when CAMERA is granted. Otherwise an action reports the missing
        // permission.
        val isCameraAvailable = permissionChecker.hasPermission(android.Manifest.permission.CAMERA)
        if (isCameraAvailable) {
            fileProvider.createPhotoFile()?.let { photoFile ->
                val file = photoFile
                onImageFileReady(file)
            }
        } else {
            emitCameraPermissionMissing()
        }
    }

    fun onImagePickerClicked() {
        // A granted permission skips the request. Otherwise the checker's images permission string
        // is sent out with the request action.
        val hasReadImagesPermission = permissionChecker.hasImagesPermission

        if (hasReadImagesPermission) {
            emitImagesPermissionGranted()
        } else {
            val permissionMandatory = permissionChecker.imagesPermission

            emitRequestImagesPermission(permissionMandatory)
        }
    }

    fun onVideoCaptureClicked() {
        // Same flow as photo capture, but with a video file and its own missing-permission action.
        val isCameraAvailable = permissionChecker.hasPermission(android.Manifest.permission.CAMERA)

        if (isCameraAvailable) {
            fileProvider.createVideoFile()?.let { videoFile ->
                onVideoFileReady(videoFile)
            }
        } else {
            emitVideoCameraPermissionMissing()
        }
    }

    fun onVideoPickerClicked() {
        // Mirrors the image picker flow, using the checker's video permission values.
        val hasReadVideoPermission = permissionChecker.hasVideosPermission

        if (hasReadVideoPermission) {
            emitVideoPermissionGranted()
        } else {
            val mandatoryVideosPermission = permissionChecker.videosPermission

            emitRequestVideoPermission(mandatoryVideosPermission)

        }
    }

    private fun emitCameraPermissionMissing() {
        actionsSubject.onNext(CameraPermissionMissingAction)
    }

    private fun emitVideoCameraPermissionMissing() {
        actionsSubject.onNext(VideoCameraPermissionMissingAction)
    }

    private fun emitRequestImagesPermission(permission: String) {
        actionsSubject.onNext(
            RequestReadImagesFromGalleryPermissionAction(permission)
        )
    }

    private fun emitRequestVideoPermission(permission: String) {
        actionsSubject.onNext(RequestReadVideoFromGalleryPermissionAction(permission))
    }

    private fun emitImagesPermissionGranted() {
        actionsSubject.onNext(ImagesPermissionGrantedAction)
    }

    private fun emitVideoPermissionGranted() {
        actionsSubject.onNext(VideoPermissionGrantedAction)
    }

    private fun emitRefreshAction() {
        actionsSubject.onNext(RefreshAction)
    }

    private fun emitDismiss() {
        actionsSubject.onNext(DismissAction)
    }

    /**
     * Drops all presenter subscriptions and resumes the presenter. resubscribeContentViewModel
     * attaches them again.
     */
    fun clear() {
        disposables.clear()
        viewModel?.play()
    }

    /**
     * Abandons the pending switch and re-emits the current type, which may be null.
     */
    fun emitSetContentType() {
        pendingContentType = null
        actionsSubject.onNext(SetContentTypeAction(contentType))
    }

    /**
     * Remembers the file so addPendingFileToMedia can add it later.
     */
    fun onImageFileReady(file: File) {
        pendingFile = file
        actionsSubject.onNext(ImageFileReadyAction(file))
    }

    fun onVideoFileReady(file: File) {
        pendingFile = file
        actionsSubject.onNext(VideoFileReadyAction(file))
    }

    companion object {
        /**
         * The description is not trimmed, so a blank one such as " " counts as text.
         */
        private fun hasTextOrMedia(input: ContentModel) =
            !input.description.isNullOrEmpty() || input.mediaItemsUriList.isNotEmpty()

    }
}
