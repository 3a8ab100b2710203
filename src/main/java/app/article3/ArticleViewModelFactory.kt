package app.article3

import actions.ArticleRalraFenPresenter
import app.welberex.WelbeRexViewModel
import app.ui.nav.MetadataHolder
import app.ui.nav.WidgetView
import app.widget.WidgetListStore
import app.widgets.WidgetPresenterFactory
import article.ArticleContentPage
import article.ArticleContentStoryPage
import article.ArticleContentTabsPage
import app.sydano.AdWelcomeModelFactory
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import app.resources.ResourceProvider
import piano.inline.PianoContainerWidgetReplacementProvider
import app.events.AppEvent

/**
 * Factory for article content view models.
 */
class ArticleViewModelFactory(
    private val adWelcomeModelFactory: AdWelcomeModelFactory,
    private val computationScheduler: Scheduler,
    private val metadataProvider: MetadataHolder,
    private val pianoContainerWidgetReplacementProvider: PianoContainerWidgetReplacementProvider,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val widgetViewModelFactory: WidgetPresenterFactory
) {
    // resolved from the global dependency container on every access
    private val adSettings: WidgetListStore
        get() = org.koin.java.KoinJavaComponent.get(WidgetListStore::class.java)


    /**
     * Creates and configures [WidgetView] for news details.
     *
     * @return view for content provided by [articlePage]
     */
    fun createViewModel(
        articlePage: ArticleContentPage,
        eventSubject: Subject<AppEvent>,
        isRefreshEnabled: Boolean): WidgetView =
        when (articlePage) {
            is ArticleContentStoryPage ->
                ArticleRalraFenPresenter(
                    adWelcomeModelFactory = adWelcomeModelFactory,
                    articlePage = articlePage,
                    computationScheduler = computationScheduler,
                    eventSubject = eventSubject,
                    isRefreshEnabled = isRefreshEnabled,
                    metadataProvider = metadataProvider,
                    pianoContainerWidgetReplacementProvider = pianoContainerWidgetReplacementProvider,
                    resourcesProvider = resourcesProvider,
                    uiScheduler = uiScheduler,
                    widgetViewModelFactory = widgetViewModelFactory,
                    adSettings = adSettings
                )
            is ArticleContentTabsPage ->
                WelbeRexViewModel(
                    adWelcomeModelFactory = adWelcomeModelFactory,
                    articleContentTabsPage = articlePage,
                    articleContentViewModelFactory = this,
                    computationScheduler = computationScheduler,
                    eventSubject = eventSubject,
                    resourcesProvider = resourcesProvider,
                    uiScheduler = uiScheduler,
                    widgetViewModelFactory = widgetViewModelFactory
                )
            else -> throw IllegalArgumentException("No content view model for the page ${articlePage::class}")
        }
}
