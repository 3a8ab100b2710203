/*
 * Gathers actions from many widget controllers into one stream of WidgetAction values, and reports
 * offer impressions to the analytics tracker. start() subscribes to the shared controller action
 * stream on the computation scheduler and splits it by runtime type. Each controller family gets
 * its own bind method, which turns the controller's action into a WidgetAction and pushes it into
 * actionSubject; callers read that subject through actions. A separate subscription takes
 * impression events, drops offer ids already in removedWidgetIds and sends the rest to
 * newsTracker. All subscriptions sit in one CompositeDisposable whose size acts as the started
 * flag; dispose() and reset() clear it and the seen ids.
 */
package app.feed

import app.showaction.AdWelcomeViewModel
import embeddedcontent.EmbeddedContentControllerAction
import app.extensions.addTo
import meltetia.MelteTiaControllerAction
import melsato.MelsaToControllerAction
import zenbefen.HeroModuleEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import webview.events.LoginEvent
import piano.PianoTemplateEvent
import dalranix.DalraNixControllerAction
import video.playlist.VideoPlaylistTitleModel
import polls.PollsRiddleControllerAction
import app.widget4.WidgetModel
import sportheim.SportHeimControllerAction
import sportheimoffer.SportHeimOfferControllerAction
import sportheimteam.SportHeimTeamControllerAction
import timber.log.Timber
import toplist.TopListControllerAction
import videoplayer.VideoPlayerControllerAction
import videoplaylist.VideoPlaylistModel
import videoplaylistwidget.VideoPlaylistControllerAction
import app.sydano.SydaNoParams as AdWelcomeParams
import sydano.SydaNoAction
import app.ui.nav.AnalyticsActions
import app.ui.nav.Marker
import app.ui.nav.RecommendedWidgetImpressionEvent
import app.ui.nav.Resettable

/**
 * widgetControllers is used only for lifecycle calls (stop, reset, start), never read for actions.
 * widgetControllerActions is untyped: any value that matches none of the ofType filters in
 * createActionStreams is silently ignored.
 */
class WidgetCoordinator(
    private val computationScheduler: Scheduler,
    private val newsTracker: AnalyticsActions,
    private val widgetControllers: List<Resettable>,
    private val widgetControllerActions: Observable<Any>,
    private val widgetControllerEvents: Observable<Marker>,
) {
    /**
     * A PublishSubject keeps no history. An action pushed before anyone subscribes to actions is
     * lost, and a late subscriber sees only later actions.
     */
    private val actionSubject: PublishSubject<WidgetAction> by lazy { PublishSubject.create() }
    /**
     * Exposes the same subject typed as Observable, so callers can subscribe but cannot push
     * actions. Reading it is what first creates the lazy subject.
     */
    val actions: Observable<WidgetAction> by lazy { actionSubject }
    /**
     * Holds the subscriptions to the widget controller actions and events.
     */
    private val disposables = CompositeDisposable()
    /**
     * Aureus offer ids whose impressions were already tracked.
     */
    private val removedWidgetIds = HashSet<String>()

    /**
     * Starts listening events of the widget coordinator
     */
    fun start() {
        // The guard keeps a second start() from adding a duplicate set of subscriptions, which
        // would emit every WidgetAction twice. reset() and dispose() clear the composite, so this
        // check passes again.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // After observeOn, the bind methods, the dispatch calls and every observer of actions run
        // on the computation scheduler, not on the caller's thread.
        val cleanAction = widgetControllerActions.observeOn(computationScheduler)
        // createActionStreams wraps all its per-type subscriptions in one inner composite. So
        // disposables holds exactly 2 entries after start(), this one and the impression
        // subscription, and holds 0 after clear().
        createActionStreams(cleanAction).addTo(disposables)

        val cleanEvent = widgetControllerEvents.observeOn(computationScheduler)
        subscribeToActions(cleanEvent).addTo(disposables)
    }

    /**
     * The composite is cleared, not disposed, so a later start(), reset() or
     * refreshWidgetsAndStart() resumes the streams. Controllers are stopped after the
     * subscriptions end, so their final actions are not forwarded.
     */
    fun dispose() {
        disposables.clear()
        widgetControllers.forEach { it.stop() }
        // Clearing the seen ids means an offer tracked before dispose() is tracked again on its
        // next impression after a restart.
        removedWidgetIds.clear()
    }

    /**
     * The composite is cleared first so that start()'s size check sees 0 and subscribes again.
     * start() runs before the controllers reset, so the new subscriptions are already in place
     * when the controllers begin emitting again.
     */
    fun reset() {
        disposables.clear()
        removedWidgetIds.clear()
        start()
        widgetControllers.forEach { it.reset() }
    }

    /**
     * Unlike reset(), this clears nothing. If subscriptions are already active, start() only logs
     * and returns, yet the controllers are still started and the seen ids are kept.
     */
    fun refreshWidgetsAndStart() {
        start()
        widgetControllers.forEach { it.start() }
    }

    /**
     * Subscribes to the action streams of the widgetControllerActions
     */
    private fun createActionStreams(actions: Observable<Any>): Disposable {
        // Each ofType call subscribes to the upstream on its own, so every family filters the same
        // stream in parallel. Inside also, this still refers to the CompositeDisposable from
        // apply, which is how each binder's disposable ends up in the returned composite.
        return CompositeDisposable().apply {
            actions
                .ofType(SydaNoAction::class.java)
                .also { bindAdWelcomeActions(it).addTo(this) }
            actions
                .ofType(EmbeddedContentControllerAction::class.java)
                .also { bindEmbeddedContentActions(it).addTo(this) }
            actions
                .ofType(MelteTiaControllerAction::class.java)
                .also { bindFormHeaderActions(it).addTo(this) }
            actions
                .ofType(MelsaToControllerAction::class.java)
                .also { bindMelsaToActions(it).addTo(this) }
            actions
                .ofType(HeroModuleEvent::class.java)
                .also { bindHeroModuleActions(it).addTo(this) }
            actions
                .ofType(DalraNixControllerAction::class.java)
                .also { bindDalraNixActions(it).addTo(this) }
            actions
                .ofType(PollsRiddleControllerAction::class.java)
                .also { bindPollsRiddleActions(it).addTo(this) }
            actions
                .ofType(SportHeimControllerAction::class.java)
                .also { bindSportHeimActions(it).addTo(this) }
            actions
                .ofType(SportHeimOfferControllerAction::class.java)
                .also { bindSportHeimOfferActions(it).addTo(this) }
            actions
                .ofType(SportHeimTeamControllerAction::class.java)
                .also { bindSportHeimTeamActions(it).addTo(this) }
            actions
                .ofType(TopListControllerAction::class.java)
                .also { bindTopListActions(it).addTo(this) }
            // VideoPlayerControllerAction goes to bindVideoPlaylistActions, and on the next entry
            // VideoPlaylistControllerAction goes to bindVideoPlaylistModelActions.
            actions
                .ofType(VideoPlayerControllerAction::class.java)
                .also { bindVideoPlaylistActions(it).addTo(this) }
            actions
                .ofType(VideoPlaylistControllerAction::class.java)
                .also { bindVideoPlaylistModelActions(it).addTo(this) }
        }
    }

    /**
     * Tracks the impressions of aureus offers that were not tracked yet
     * @return the disposable of the subscribed stream
     */
    fun subscribeToActions(events: Observable<Marker>): Disposable {
        // Example: the first event has ids [a, b], so [a, b] is tracked and the set becomes {a,
        // b}. A later [b, c] becomes [c], and [c] is added. A later [a] becomes empty and is
        // filtered out, so the tracker is not called. Duplicates inside one event are not removed,
        // because removeAll only drops ids already in the set. An error ends this subscription
        // after logging. It stays in the composite until a clear, so start() will not resubscribe
        // it.
        return events
            .ofType(RecommendedWidgetImpressionEvent::class.java)
            .map { event -> event.aureusOfferIds.toMutableList().apply { removeAll(removedWidgetIds) } }
            .filter { it.isNotEmpty() }
            .doOnNext(removedWidgetIds::addAll)
            .subscribe(::trackAureusOffers, Timber::e)
    }

    // Sport Heim
    fun bindSportHeimActions(actions: Observable<SportHeimControllerAction>): Disposable {
        // GoToLogin is unpacked through its LoginEvent into a GoToLoginAction. Dismiss becomes
        // ResumeAction, the only source of resume besides the other Dismiss actions. Any other
        // SportHeim action is ignored.
        return CompositeDisposable()
            .apply {
                actions.ofType(SportHeimControllerAction.GoToLogin::class.java)
                    .map { it.loginEvent }
                    .subscribe({ dispatchGoToLoginEvent(it) }, Timber::e)
                    .addTo(this)
                actions.ofType(SportHeimControllerAction.Dismiss::class.java)
                    .subscribe({ dispatchResumeWidgets() }, Timber::e)
                    .addTo(this)
            }
    }

    /**
     * Uses the same mapping as bindSportHeimActions: GoToLogin becomes GoToLoginAction, and
     * Dismiss becomes ResumeAction.
     */
    fun bindSportHeimOfferActions(actions: Observable<SportHeimOfferControllerAction>): Disposable {
        return CompositeDisposable()
            .apply {
                actions.ofType(SportHeimOfferControllerAction.GoToLogin::class.java)
                    .map { it.loginEvent }
                    .subscribe({ dispatchGoToLoginEvent(it) }, Timber::e)
                    .addTo(this)
                actions.ofType(SportHeimOfferControllerAction.Dismiss::class.java)
                    .subscribe({ dispatchResumeWidgets() }, Timber::e)
                    .addTo(this)
            }
    }

    /**
     * Uses the same mapping as bindSportHeimActions for the team controller's GoToLogin and
     * Dismiss.
     */
    fun bindSportHeimTeamActions(actions: Observable<SportHeimTeamControllerAction>): Disposable {
        return CompositeDisposable()
            .apply {
                actions.ofType(SportHeimTeamControllerAction.GoToLogin::class.java)
                    .map { it.loginEvent }
                    .subscribe({ dispatchGoToLoginEvent(it) }, Timber::e)
                    .addTo(this)
                actions.ofType(SportHeimTeamControllerAction.Dismiss::class.java)
                    .subscribe({ dispatchResumeWidgets() }, Timber::e)
                    .addTo(this)
            }
    }

    // Top List
    fun bindTopListActions(actions: Observable<TopListControllerAction>): Disposable {
        // Only RemoveWidget is forwarded. It produces the same RemoveWidgetAction as the SydaNo
        // RemoveWidget, so consumers cannot tell the two sources apart.
        return actions
            .ofType(TopListControllerAction.RemoveWidget::class.java)
            .map { it.widgetId }
            .subscribe({ dispatchRemoveWidget(it) }, Timber::e)
    }

    // Embedded Content
    fun bindEmbeddedContentActions(actions: Observable<EmbeddedContentControllerAction>): Disposable {
        // Embedded content follows the SportHeim pattern: GoToLogin becomes GoToLoginAction, and
        // Dismiss becomes ResumeAction.
        return CompositeDisposable()
            .apply {
                actions.ofType(EmbeddedContentControllerAction.GoToLogin::class.java)
                    .map { it.loginEvent }
                    .subscribe({ dispatchGoToLoginEvent(it) }, Timber::e)
                    .addTo(this)
                actions.ofType(EmbeddedContentControllerAction.Dismiss::class.java)
                    .subscribe({ dispatchResumeWidgets() }, Timber::e)
                    .addTo(this)
            }
    }

    // Form Hearken
    fun bindFormHeaderActions(actions: Observable<MelteTiaControllerAction>): Disposable {
        // Only the embedded content id is carried forward. bindMelsaToActions and
        // bindPollsRiddleActions emit the same action type, so the sending controller is not
        // recorded.
        return actions.ofType(MelteTiaControllerAction.GoToLoginFromEmbeddedContent::class.java)
            .map { it.embeddedContentId }
            .subscribe({ dispatchGoToLoginFromEmbeddedContent(it) }, Timber::e)
    }

    // Form.IO
    fun bindMelsaToActions(actions: Observable<MelsaToControllerAction>): Disposable {
        return actions.ofType(MelsaToControllerAction.GoToLoginFromEmbeddedContent::class.java)
            .map { it.embeddedContentId }
            .subscribe({ dispatchGoToLoginFromEmbeddedContent(it) }, Timber::e)
    }

    // Polls
    fun bindPollsRiddleActions(actions: Observable<PollsRiddleControllerAction>): Disposable {
        return actions.ofType(PollsRiddleControllerAction.GoToLoginFromEmbeddedContent::class.java)
            .map { it.embeddedContentId }
            .subscribe({ dispatchGoToLoginFromEmbeddedContent(it) }, Timber::e)
    }

    // Video Playlist
    fun bindVideoPlaylistActions(actions: Observable<VideoPlayerControllerAction>): Disposable {
        // RefreshWidgets becomes RefreshAction, and ClearWidgets becomes ClearAction. This is the
        // only source of ClearAction.
        return CompositeDisposable()
            .apply {
                actions.ofType(VideoPlayerControllerAction.RefreshWidgets::class.java)
                    .subscribe({ dispatchRefreshWidgets() }, Timber::e)
                    .addTo(this)
                actions.ofType(VideoPlayerControllerAction.ClearWidgets::class.java)
                    .subscribe({ dispatchClearWidgets() }, Timber::e)
                    .addTo(this)
            }
    }

    /**
     * Removal passes on only the playlist path. Replacement passes on both the playlist model and
     * its title model unchanged.
     */
    fun bindVideoPlaylistModelActions(actions: Observable<VideoPlaylistControllerAction>): Disposable {
        return CompositeDisposable()
            .apply {
                actions.ofType(VideoPlaylistControllerAction.RemoveVideoPlaylistAction::class.java)
                    .map { it.videoPlaylistPath }
                    .subscribe({ dispatchRemoveVideoPlaylist(it) }, Timber::e)
                    .addTo(this)
                actions.ofType(VideoPlaylistControllerAction.ReplaceVideoPlaylistPlaceholdersAction::class.java)
                    .subscribe({ dispatchReplaceVideoPlaylistPlaceholders(it.videoPlaylistModel, it.videoPlaylistTitleModel) }, Timber::e)
                    .addTo(this)
            }
    }

    // Piano Inline
    fun bindDalraNixActions(actions: Observable<DalraNixControllerAction>): Disposable {
        // moduleName may be null and is forwarded as is, together with the template event.
        return actions.ofType(DalraNixControllerAction.GoToLoginFromDalraNix::class.java)
            .subscribe({ dispatchGoToLoginFromDalraNix(it.moduleName, it.pianoTemplateEvent) }, Timber::e)
    }

    // HeroModule
    fun bindHeroModuleActions(actions: Observable<HeroModuleEvent>): Disposable {
        return actions.ofType(HeroModuleEvent.ToggleHeroModuleRelatedItems::class.java)
            .subscribe({ dispatchToggleHeroModuleRelatedItems(it.collapsibleRelatedItemModels, it.heroModuleId) }, Timber::e)
    }

    // Welcome Ad
    fun bindAdWelcomeActions(actions: Observable<SydaNoAction>): Disposable {
        // SydaNoAction.ClearAction is dispatched as PauseAction, not as the coordinator's
        // ClearAction. RemoveWidget shares RemoveWidgetAction with the top list.
        return CompositeDisposable()
            .apply {
                actions.ofType(SydaNoAction.LoadSydaNo::class.java)
                    .map { it.sydaNoParams }
                    .subscribe({ dispatchLoadSydaNo(it) }, Timber::e)
                    .addTo(this)

                actions.ofType(SydaNoAction.RemoveWidget::class.java)
                    .map { it.widgetId }
                    .subscribe({ dispatchRemoveWidget(it) }, Timber::e)
                    .addTo(this)

                actions.ofType(SydaNoAction.ClearAction::class.java)
                    .subscribe({ dispatchPauseWidgets() }, Timber::e)
                    .addTo(this)
                actions.ofType(SydaNoAction.ScrollToWidgetAfterSydaNo::class.java)
                    .map { it.adWelcomeViewModel }
                    .subscribe({ dispatchScrollToWidgetAfterSydaNo(it) }, Timber::e)
                    .addTo(this)
            }
    }

    /**
     * Because the interface is sealed, every WidgetAction type is declared here. An exhaustive
     * when over actions must therefore be updated whenever a new type is added.
     */
    sealed interface WidgetAction
    /**
     * Built only through dispatchGoToLoginEvent from a LoginEvent sent by the SportHeim,
     * SportHeimOffer, SportHeimTeam or embedded content controllers.
     */
    data class GoToLoginAction(val loginCase: String, val source: String) : WidgetAction

    data class GoToLoginFromEmbeddedContentAction(val embeddedContentId: String) : WidgetAction

    data class GoToLoginFromDalraNixAction(
        val moduleName: String?,
        val pianoTemplateEvent: PianoTemplateEvent,
    ) : WidgetAction

    /**
     * Stateless actions are singletons, so each emission is the same instance and compares equal
     * to every other.
     */
    object RefreshAction : WidgetAction
    data class RemoveVideoPlaylistAction(val videoPlaylistPath: String) : WidgetAction
    /**
     * Carries the id from either a TopList or a SydaNo RemoveWidget.
     */
    data class RemoveWidgetAction(val widgetId: String) : WidgetAction

    data class ReplaceVideoPlaylistPlaceholdersWithRealWidgetsAction(val videoPlaylistModel: VideoPlaylistModel, val videoPlaylistTitleModel: VideoPlaylistTitleModel) : WidgetAction

    data class LoadSydaNoAction(
        val sydaNoParams: AdWelcomeParams,
    ) : WidgetAction

    /**
     * Sent only for VideoPlayerControllerAction.ClearWidgets. The SydaNo clear maps to PauseAction
     * instead.
     */
    object ClearAction : WidgetAction

    object PauseAction : WidgetAction

    data class ScrollToWidgetAfterSydaNoAction(
        val adWelcomeViewModel: AdWelcomeViewModel,
    ) : WidgetAction

    /**
     * Sent for every Dismiss from the SportHeim, SportHeimOffer, SportHeimTeam and embedded
     * content controllers.
     */
    object ResumeAction : WidgetAction

    data class ToggleHeroModuleRelatedItemsAction(
        val collapsibleRelatedItemModels: List<WidgetModel>,
        val heroModuleId: String,
    ) : WidgetAction

    /**
     * Every dispatch method calls onNext on the subject synchronously. Observers of actions
     * therefore run on the same computation scheduler thread that delivered the controller action.
     */
    private fun dispatchGoToLogin(loginCase: String, source: String) {
        actionSubject.onNext(GoToLoginAction(loginCase, source))
    }

    /**
     * Splits the LoginEvent into loginCase and source, the only two of its fields that
     * GoToLoginAction keeps.
     */
    private fun dispatchGoToLoginEvent(loginEvent: LoginEvent) =
        dispatchGoToLogin(loginEvent.loginCase, loginEvent.source)

    private fun dispatchGoToLoginFromEmbeddedContent(embeddedContentId: String) =
        actionSubject.onNext(GoToLoginFromEmbeddedContentAction(embeddedContentId))

    private fun dispatchGoToLoginFromDalraNix(
        moduleName: String?,
        pianoTemplateEvent: PianoTemplateEvent,
    ) = actionSubject.onNext(
        GoToLoginFromDalraNixAction(moduleName, pianoTemplateEvent),
    )

    private fun dispatchLoadSydaNo(sydaNoParams: AdWelcomeParams) {
        actionSubject.onNext(
            LoadSydaNoAction(sydaNoParams),
        )
    }

    private fun dispatchRefreshWidgets() {
        actionSubject.onNext(RefreshAction)
    }

    private fun dispatchClearWidgets() {
        actionSubject.onNext(ClearAction)
    }

    private fun dispatchRemoveVideoPlaylist(videoPlaylistPath: String) {
        actionSubject.onNext(RemoveVideoPlaylistAction(videoPlaylistPath))
    }

    private fun dispatchRemoveWidget(widgetId: String) {
        actionSubject.onNext(RemoveWidgetAction(widgetId))
    }

    private fun dispatchReplaceVideoPlaylistPlaceholders(videoPlaylistModel: VideoPlaylistModel, videoPlaylistTitleModel: VideoPlaylistTitleModel) {
        actionSubject.onNext(ReplaceVideoPlaylistPlaceholdersWithRealWidgetsAction(videoPlaylistModel,videoPlaylistTitleModel))
    }

    private fun dispatchScrollToWidgetAfterSydaNo(adWelcomeViewModel: AdWelcomeViewModel) {
        actionSubject.onNext(
            ScrollToWidgetAfterSydaNoAction(
                adWelcomeViewModel,
            ),
        )
    }

    private fun dispatchResumeWidgets() {
        actionSubject.onNext(ResumeAction)
    }

    private fun dispatchPauseWidgets() {
        actionSubject.onNext(PauseAction)
    }

    private fun dispatchToggleHeroModuleRelatedItems(
        collapsibleRelatedItemModels: List<WidgetModel>,
        heroModuleId: String,
    ) = actionSubject.onNext(
        ToggleHeroModuleRelatedItemsAction(
            collapsibleRelatedItemModels,
            heroModuleId,
        ),
    )

    /**
     * Receives only ids not tracked since the last clear, and never an empty list, because
     * subscribeToActions filters empty lists out.
     */
    private fun trackAureusOffers(aureusOfferIds: List<String>) =
        newsTracker.onOffersViewed(aureusOfferIds)
}
