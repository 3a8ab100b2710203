package videoplaylist.widget

import app.analytics4.PlaylistTracker
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import ch.blick.news.news.data.page.Metadata
import app.events.AppEvent
import app.extensions.addTo
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.nav.MetadataHolder
import app.ui.nav.Resettable
import org.koin.java.KoinJavaComponent
import video.playlist.VideoPlaylistTitleModel
import app.videoplaylist.VideoPlaylistEvent as VideoPlaylistTitleEvent
import videoplaylistwidget.VideoPlaylistControllerAction as VideoPlaylistAction
import app.videoplaylist.VideoPlaylistTitleIsSetEvent
import app.videoplaylist.VideoPlaylistTitleViewModel
import timber.log.Timber
import videoplaylist.VideoPlaylistModel
import videoplaylist.VideoPlaylistRepository
import java.util.concurrent.TimeUnit

class VideoPlaylistPresenter(
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val widgetControllerActionSubject: Subject<Any>
) : Resettable {

    private val disposables = CompositeDisposable()
    private val videoPlaylistRepository: VideoPlaylistRepository by KoinJavaComponent.inject<VideoPlaylistRepository>(VideoPlaylistRepository::class.java)
    private val widgetController: PlaylistTracker by KoinJavaComponent.inject<PlaylistTracker>(PlaylistTracker::class.java)

    /**
     * Read on each use, so tracking gets whatever metadata the holder has at that moment.
     */
    private val currentMetadata: Metadata
        get() = metadataProvider.metadata

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    /**
     * clear keeps the container usable, so the events can be subscribed
     * again right away.
     */
    override fun reset() {
        disposables.clear()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Guards against stacking a second set of subscriptions when start runs twice. After stop,
        // clear leaves size at zero, so a later start subscribes again.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        val recyclerViewEvents = events.ofType(AttachEvent::class.java)
        val videoPlaylistTitleEvents = events.ofType(VideoPlaylistTitleEvent::class.java)
        bindEvents(recyclerViewEvents, videoPlaylistTitleEvents).addTo(disposables)
    }

    private fun trackVideoPlaylistImpression(playlistTitle: String) {
        widgetController.trackPlaylistShow(currentMetadata, playlistTitle)
    }

    private fun emitRemoveAction(videoPlaylistPath: String) {
        widgetControllerActionSubject.onNext(
            VideoPlaylistAction.RemoveVideoPlaylistAction(videoPlaylistPath)
        )
    }

    private fun emitReplaceAction(videoPlaylistModel: VideoPlaylistModel, videoPlaylistTitleModel: VideoPlaylistTitleModel) {
        widgetControllerActionSubject.onNext(
            VideoPlaylistAction.ReplaceVideoPlaylistPlaceholdersAction(videoPlaylistModel, videoPlaylistTitleModel)
        )
    }

    /**
     * A successful load emits a replace action and a failed one emits a remove action for the same
     * path. Either way the caller gets only completion or the error, with no value.
     */
    fun loadVideoPlaylist(videoPlaylistTitleModel: VideoPlaylistTitleModel): Completable =
        videoPlaylistRepository.getVideoPlaylist(videoPlaylistTitleModel.playlistPath)
            .doOnSuccess { videoPlaylist ->
                emitReplaceAction(videoPlaylist, videoPlaylistTitleModel)
            }
            .doOnError {  _ ->
                emitRemoveAction(videoPlaylistTitleModel.playlistPath)
            }
            .ignoreElement()

    fun bindEvents(
        recyclerViewEvents: Observable<AttachEvent>,
        videoPlaylistTitleEvents: Observable<VideoPlaylistTitleEvent>
    ): Disposable {
        // The subscriptions are kept in their own container, so a caller can dispose this binding
        // alone.
        val subscriptions = CompositeDisposable()
        // list of visible video playlists
        val attachedItems = recyclerViewEvents
            .filter { it is AttachStateChangedEvent<*> && it.item is VideoPlaylistTitleViewModel }
            .map { it as AttachStateChangedEvent<VideoPlaylistTitleViewModel> }
            .groupBy { it.item }
            // per item, only the last attach state within 400 ms counts
            .flatMap { it.debounce(400, TimeUnit.MILLISECONDS, computationScheduler) }
            .filter { it.isAttached }
            .map { it.item }

        // each playlist path is loaded only once
        val loadedModels = attachedItems.distinct { it.model.playlistPath }.map { it.model }
        // flatMapCompletable merges the loads, so several paths can load at once. An error is
        // turned into a remove action by loadVideoPlaylist and then logged and dropped, so later
        // playlists are still loaded.
        loadedModels
            .flatMapCompletable { loadVideoPlaylist(it).doOnError { e -> Timber.e(e) }.onErrorComplete() }
            .subscribe({ Timber.d("Video playlist loaded") }, Timber::e)
            .addTo(subscriptions)

        // Pairs each attach of a playlist title item with a title-set event in arrival order, and
        // firstElement then disposes the zip. The impression is tracked once per binding, and it
        // is sent only after an item is attached and a title is set.
        Observable.zip(
            attachedItems, videoPlaylistTitleEvents.ofType(VideoPlaylistTitleIsSetEvent::class.java)
        ) { _: VideoPlaylistTitleViewModel, titleIsSetEvent: VideoPlaylistTitleIsSetEvent -> titleIsSetEvent.title }
            // we need to fire only on the first title that appeared
            .firstElement()
            .subscribe(::trackVideoPlaylistImpression, Timber::e)
            .addTo(subscriptions)

        return subscriptions
    }
}
