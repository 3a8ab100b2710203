/*
 * Builds the PlayerViewModel presenter that matches a ContentType. Each presenter gets the given
 * model plus the same shared resource provider and UI scheduler.
 */
package app.tallelin

import app.content3.ContentModel
import app.contenttype.ContentType
import app.player3.PlayerViewModel
import app.reporter.community.CommunityPresenter
import app.resources.ResourceProvider
import app.tipcontent.ContentTipPresenter
import io.reactivex.rxjava3.core.Scheduler
import newscontent.ui.NewsContentPresenter

class ContentPresenterFactory(
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
) {
    /**
     * The when has no else branch, so adding a ContentType case breaks compilation until it is
     * mapped here. ContentViewFactory maps the same three types to views.
     */
    fun create(
        contentType: ContentType,
        model: ContentModel,
    ): PlayerViewModel = when (contentType) {
        ContentType.COMMUNITY -> {
            CommunityPresenter(
                model = model,
                resourcesProvider = resourcesProvider,
                uiScheduler = uiScheduler,
            )
        }

        ContentType.NEWS -> {
            NewsContentPresenter(
                model = model,
                resourcesProvider = resourcesProvider,
                uiScheduler = uiScheduler,
            )
        }

        ContentType.TIP -> {
            ContentTipPresenter(
                model = model,
                resourcesProvider = resourcesProvider,
                uiScheduler = uiScheduler,
            )
        }
    }
}
