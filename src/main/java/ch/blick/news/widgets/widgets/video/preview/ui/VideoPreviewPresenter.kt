/*
 * Turns calls from a video preview view into RxJava streams of UI state (visibility flags, image
 * URL, label layouts) and into streams of marker actions and player events, all observed on
 * uiScheduler. State flags sit in BehaviorSubjects, so a late subscriber gets the latest value,
 * while actions and events go through PublishSubjects, which reach only current subscribers. Media
 * fetched from MediaRepository is cached in mediaModel and reused for the same video id. Fetches
 * started by loadVideoPreview are tracked in playbackDisposable, and image fetches are tracked in
 * the SerialDisposable; dispose() releases both.
 */
package ch.blick.news.widgets.widgets.video.preview.ui

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import app.seldato.model.MediaModel
import duration.VideoDuration
import app.widget.mapping.VideoDurationLabelMapper
import app.crop.ImageModel
import app.resources.ImageUrlBuilder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.markers.AdConfigMarker
import app.markers.AdSlotMarker
import app.markers.AdTrackingMarker
import app.markers.Marker
import cydevo.media.MediaRepository
import playerevent.Completed
import playerevent.Idle
import playerevent.Paused
import playerevent.PlayerError
import playerevent.PlayerEvent
import playerevent.Prepared
import playerevent.Resumed
import timber.log.Timber
import video.player.VideoPlayerModel

class VideoPreviewPresenter(
    private val imageUrlProvider: ImageUrlBuilder,
    private val mediaRepository: MediaRepository,
    private val uiScheduler: Scheduler,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelMapper
) {
    /**
     * Last media fetched from the repository, filled in by fetchMediaModel; getVideoUrl and
     * isReady read it, and it stays null until a fetch succeeds.
     */
    private var mediaModel: MediaModel? = null
    /**
     * Handle of the fetch started by loadVideoPreview; stopPlayback and dispose cancel it, and
     * each new loadVideoPreview replaces it.
     */
    private var playbackDisposable: Disposable? = null

    /**
     * Publish subjects keep no history, so a marker or event sent before anyone subscribes is
     * lost.
     */
    private val actionsSubject: Subject<Marker> = PublishSubject.create()
    private val eventsSubject: Subject<PlayerEvent> = PublishSubject.create()
    /**
     * set() disposes the previous subscription, so a new loadVideoPreviewById call cancels an
     * older image fetch that has not finished.
     */
    private val disposable = SerialDisposable()

    /**
     * Has no default, so imageUrlStream emits nothing until the first URL is set.
     */
    private val imageUrlSubject: Subject<String> = BehaviorSubject.create()
    /**
     * Created lazily; a subscriber sees false until the matching show call emits true.
     */
    private val isImageVisibleSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    private val isPlayButtonVisibleSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    private val isPreviewContainerVisibleSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    private val isResumingViewVisibleSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    private val playButtonLabelLayoutSubject: Subject<VideoPreviewView.PlayButtonLabelLayout> by lazy {
        // Built from null text, so the first layout has isVisible false and text null.
        BehaviorSubject.createDefault(buildPlayButtonLabelLayout(null))
    }
    private val videoDurationLabelLayoutSubject: Subject<VideoDurationLabelTextView.Layout> by lazy {
        // Has no default; the first layout arrives with setVideoDuration.
        BehaviorSubject.create()
    }

    /**
     * The getter builds a new observable on each access.
     */
    val playButtonLabelLayoutObservable: Observable<VideoPreviewView.PlayButtonLabelLayout>
        get() = playButtonLabelLayoutSubject.hide().observeOn(uiScheduler)

    fun actionsStream(): Observable<Marker> =
        actionsSubject.hide().observeOn(uiScheduler)

    fun eventsStream(): Observable<PlayerEvent> =
        eventsSubject.hide().observeOn(uiScheduler)

    fun imageUrlStream(): Observable<String> =
        imageUrlSubject.hide().observeOn(uiScheduler)

    fun imageVisibleStream(): Observable<Boolean> =
        isImageVisibleSubject.hide().observeOn(uiScheduler)

    /**
     * Reads the latest flag synchronously, not through uiScheduler; the elvis covers the nullable
     * value of the subject.
     */
    fun isResumingViewVisible(): Boolean =
        isResumingViewVisibleSubject.value ?: false

    fun playButtonVisibleStream(): Observable<Boolean> =
        isPlayButtonVisibleSubject.hide().observeOn(uiScheduler)

    fun previewContainerVisibleStream(): Observable<Boolean> =
        isPreviewContainerVisibleSubject.hide().observeOn(uiScheduler)

    fun resumingViewVisibleStream(): Observable<Boolean> =
        isResumingViewVisibleSubject.hide().observeOn(uiScheduler)

    fun videoDurationLabelStream(): Observable<VideoDurationLabelTextView.Layout> =
        videoDurationLabelLayoutSubject.hide().observeOn(uiScheduler)

    /**
     * Inherits uiScheduler from playButtonLabelLayoutObservable and passes every layout on,
     * including repeats of the same visibility.
     */
    fun playButtonLabelVisibleStream(): Observable<Boolean> =
        playButtonLabelLayoutObservable.map { it.isVisible }

    fun getVideoUrl(): String? =
        mediaModel?.videoPreviewUrl

    fun emitPrepared() {
        eventsSubject.onNext(Prepared)
    }

    fun emitIdle() {
        eventsSubject.onNext(Idle)
    }

    /**
     * The what and extra codes are passed into PlayerError unchanged.
     */
    fun emitError(what: Int, extra: Int) {
        eventsSubject.onNext(PlayerError(what, extra))
    }

    /**
     * Unlike the other emit methods, this sends AdSlotMarker on the actions stream and nothing on
     * the events stream.
     */
    fun emitStopped() {
        sendStopAction()
    }

    fun emitPaused() {
        eventsSubject.onNext(Paused)
    }

    fun emitResumed() {
        eventsSubject.onNext(Resumed)
    }

    fun emitCompleted() {
        eventsSubject.onNext(Completed)
    }

    /** Ready once the fetched media has a preview video (see prepareVideoPreview). */
    val isReady: Boolean
        get() = getVideoUrl() != null

    /**
     * The video player widget shows its preview: the duration label, and the animated preview
     * where the model allows it.
     */
    fun start(model: VideoPlayerModel) {
        // The duration label is set even when the animated preview is disabled.
        setVideoDuration(model.videoDuration)
        if (model.isAnimatedPreviewEnabled) {
            loadVideoPreview(model.jwVideoId)
        }
    }

    fun loadVideoPreview(videoId: String) {
        // The container and the play button are shown before the fetch finishes.
        showPreviewContainer()
        showPlayButton()

        // Disposes the previous handle first, so an earlier pending fetch cannot overwrite the
        // cached model; the latest fetch can be cancelled by stopPlayback or dispose.
        playbackDisposable?.dispose()
        // A fetch error is only logged through Timber and never reaches the streams.
        playbackDisposable = fetchMediaModel(videoId)
            .subscribe(this::prepareVideoPreview, Timber.Forest::e)
    }

    fun resetVisibility() {
        // The container and the play button visibility are left unchanged.
        hideImage()
        hideResumingView()
    }

    fun hidePreviewContainer() {
        isPreviewContainerVisibleSubject.onNext(false)
    }

    fun dispose() {
        // The subjects are not completed, so existing subscribers stay subscribed and simply get
        // no more fetch results.
        disposable.dispose()
        playbackDisposable?.dispose()
    }

    fun stopPlayback() {
        playbackDisposable?.dispose()
        // Every show method ends here, so each switch of mode cancels a pending loadVideoPreview
        // fetch and emits AdTrackingMarker.
        actionsSubject.onNext(AdTrackingMarker)
    }

    fun setPlayButtonLabel(text: String?) {
        // Example: null, "" or "  " gives isVisible false; "Play" gives isVisible true with text
        // "Play".
        playButtonLabelLayoutSubject.onNext(buildPlayButtonLabelLayout(text))
    }

    fun setVideoDuration(videoDuration: VideoDuration) {
        val layout = buildVideoDurationLabelLayout(videoDuration)
        videoDurationLabelLayoutSubject.onNext(layout)
    }

    /**
     * Preview mode shows the play button and hides the resuming view; the inline methods below do
     * the reverse.
     */
    fun showImagePreview(imageModel: ImageModel) {
        showPreviewContainer()
        setImageModel(imageModel)
        showPlayButton()
        hideResumingView()
        stopPlayback()
    }

    fun showVideoPreview(videoId: String) {
        showPreviewContainer()
        // stopPlayback only cancels playbackDisposable, so this image fetch, held in the
        // SerialDisposable, keeps running.
        loadVideoPreviewById(videoId)
        showPlayButton()
        hideResumingView()
        stopPlayback()
    }

    fun buildVideoDurationLabelLayout(videoDuration: VideoDuration): VideoDurationLabelTextView.Layout =
        videoDurationLabelLayoutProvider.buildLabelWithPlayIcon(false, videoDuration)

    /**
     * Inline mode shows the resuming view and hides the play button.
     */
    fun showImageInline(imageModel: ImageModel) {
        showPreviewContainer()
        setImageModel(imageModel)
        showResumingView()
        hidePlayButton()
        stopPlayback()
    }

    fun showVideoInline(videoId: String) {
        showPreviewContainer()
        loadVideoPreviewById(videoId)
        showResumingView()
        hidePlayButton()
        stopPlayback()
    }

    // Only signals readiness when the media actually has a preview video.
    private fun prepareVideoPreview(model: MediaModel) {
        // When the URL is null, no action is emitted and isReady stays false.
        if (model.videoPreviewUrl != null) {
            actionsSubject.onNext(AdConfigMarker)
        }
    }

    private fun sendStopAction() {
        actionsSubject.onNext(AdSlotMarker)
    }

    private fun setImageModel(imageModel: ImageModel) {
        // The URL is built for a 16:9 aspect ratio.
        val url = buildImageUrl(imageModel)
        setImageUrl(url)
        showImage()
    }

    private fun setImageUrl(url: String) {
        imageUrlSubject.onNext(url)
    }

    private fun loadVideoPreviewById(videoId: String) {
        // filter turns the Single into a Maybe: a null or blank imageUrl completes with no value,
        // so the image URL and image flag keep their previous state, and the filter has already
        // ruled out null before the !! runs.
        fetchMediaModel(videoId)
            .filter { !it.imageUrl.isNullOrBlank() }
            .map { it.imageUrl!! }
            .doOnSuccess(this::setImageUrl)
            .subscribe({ showImage() }, Timber.Forest::e)
            .also { disposable.set(it) }
    }

    // Reuses the cached model when it belongs to the requested video.
    private fun fetchMediaModel(videoId: String): Single<MediaModel> =
        mediaModel?.takeIf { it.videoId == videoId }
            ?.let { Single.just(it) }
            ?: mediaRepository.fetchMedia(videoId)
                .doOnSuccess { mediaModel = it }

    private fun showPreviewContainer() {
        isPreviewContainerVisibleSubject.onNext(true)
    }

    private fun showImage() {
        isImageVisibleSubject.onNext(true)
    }

    private fun showResumingView() {
        isResumingViewVisibleSubject.onNext(true)
    }

    private fun showPlayButton() {
        isPlayButtonVisibleSubject.onNext(true)
    }

    private fun hideImage() {
        isImageVisibleSubject.onNext(false)
    }

    private fun hideResumingView() {
        isResumingViewVisibleSubject.onNext(false)
    }

    private fun hidePlayButton() {
        isPlayButtonVisibleSubject.onNext(false)
    }

    private fun buildImageUrl(imageModel: ImageModel): String =
        imageUrlProvider.buildImageUrl(imageModel, ImageModel.AspectRatio.SIXTEEN_NINE, null)

    private fun buildPlayButtonLabelLayout(text: String?): VideoPreviewView.PlayButtonLabelLayout =
        VideoPreviewView.PlayButtonLabelLayout(
            isVisible = text.isNullOrBlank().not(),
            text = text
        )

    companion object
}
