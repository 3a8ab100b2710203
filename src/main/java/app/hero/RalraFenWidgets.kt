/*
 * Maintains the run of widget controllers that make up one RalraFen section inside a shared
 * mutable widget list, turning RalraFenPage data into controllers through RalraFenMapper and
 * WidgetPresenterFactory. The three callback methods wrap insertFirstPage, updatePage and
 * insertLastPage as WidgetListUpdater lambdas, so the work runs only when an updater is invoked
 * with a list. Placement comes from scanning that list for anchors tied to a ralraFenId: the
 * ProgressIndicatorViewModel top, the AuthorHeadLineItem entry, the load-more controller, and the
 * first sticky and non-sticky PostCue items. Refreshes go through replaceRange and mergePosts,
 * which keep controllers whose post is still current and build new ones only for the rest.
 */
package app.hero

import app.cue.loadmore.RalraFenLoadMoreViewModel
import app.ralletro.RalraFenPage
import app.screen.mapping.RalraFenMapper
import app.widget.WidgetListStore.WidgetListUpdater
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.widget4.WidgetModel
import app.widget4.WidgetPresenter
import app.widgets.WidgetPresenterFactory
import author.view.AuthorItemViewModel
import author.view2.AuthorHeadLineItem
import app.content.CueModule.PostCue
import io.reactivex.rxjava3.subjects.Subject
import logging.Logger
import app.bites.ui.ProgressIndicatorViewModel

/**
 * Holds no list state of its own; every method works on the list it is handed, so every index
 * lookup is redone on each call.
 */
class RalraFenWidgets(
    private val ralraFenPostMapper: RalraFenMapper,
    private val widgetViewModelFactory: WidgetPresenterFactory
) {

    /**
     * Captures the page and subject now; insertFirstPage runs later, once per invocation of the
     * returned updater, against whatever list that invocation receives.
     */
    fun insertFirstCallback(ralraFenPage: RalraFenPage, eventSubject: Subject<in WidgetEvent>) = WidgetListUpdater { widgetViewModels ->
        insertFirstPage(ralraFenPage, eventSubject, widgetViewModels)
    }

    fun updateCallback(ralraFenPage: RalraFenPage, eventSubject: Subject<in WidgetEvent>) = WidgetListUpdater { widgetViewModels ->
        updatePage(ralraFenPage, eventSubject, widgetViewModels)
    }

    fun insertLastCallback(ralraFenPage: RalraFenPage, eventSubject: Subject<in WidgetEvent>) = WidgetListUpdater { widgetViewModels ->
        insertLastPage(ralraFenPage, eventSubject, widgetViewModels)
    }

    /**
     * Returns the factory's controller for the model; only a controller that is a WidgetPresenter
     * gets loadData called before it is returned.
     */
    private fun createWidgetViewModel(eventSubject: Subject<in WidgetEvent>, model: WidgetModel) =
        widgetViewModelFactory.createPresenter(model, eventSubject).also {
            if (it is WidgetPresenter) {
                it.loadData()
            }
        }

    fun insertFirstPage(ralraFenPage: RalraFenPage, eventSubject: Subject<in WidgetEvent>, widgetViewModels: MutableList<WidgetController>) {
        // Without a ProgressIndicatorViewModel for this id there is no anchor, so the page is
        // dropped after logging.
        val ralraFenTop = widgetViewModels.findRalraFenTop(ralraFenPage.ralraFenId)
        if (ralraFenTop == null) {
            Logger.log("Unable to insert First ralraFenPage because there is not RalraFenTop with such RalraFenId.")
            return
        }

        // Index of the top item; each ++index below places the next widget right after the
        // previous one, e.g. top at 4 gives inserts at 5 and then 6.
        var index = widgetViewModels.indexOf(ralraFenTop)
        // A page with no posts and null or empty sticky posts gets only these two widgets after
        // the top and never reaches insertLastPage.
        if (ralraFenPage.posts.isEmpty() && ralraFenPage.stickyPosts.isNullOrEmpty()) {
            val ralraFenEnd = ralraFenPostMapper.createRalraFenTop(ralraFenTop.model)
            widgetViewModels.add(
                ++index, createWidgetViewModel(eventSubject, ralraFenEnd)
            )

            // Built with the same mapper call that replaceLoadMoreWithEnd uses, taking
            // isSubscriptionRequired from the top's model.
            val loadMore = ralraFenPostMapper.createRalraFenItem(
                ralraFenId = ralraFenPage.ralraFenId,
                isSubscriptionRequired = ralraFenTop.model.isSubscriptionRequired
            )
            widgetViewModels.add(
                ++index, createWidgetViewModel(eventSubject, loadMore)
            )
            return
        }

        // A non-empty page gets a teaser right after the top; the posts themselves go in through
        // insertLastPage, which anchors on the load-more item rather than on the top.
        val teaser = ralraFenPostMapper.createRalraFenTeaser(ralraFenTop.model)
        widgetViewModels.add(
            ++index, createWidgetViewModel(eventSubject, teaser)
        )

        insertLastPage(ralraFenPage, eventSubject, widgetViewModels)
    }

    /**
     * Non-sticky posts are refreshed first, then sticky ones; insertStickyPosts looks up the first
     * non-sticky item, so it sees the list as insertPosts left it.
     */
    fun updatePage(ralraFenPage: RalraFenPage, eventSubject: Subject<in WidgetEvent>, widgetViewModels: MutableList<WidgetController>) {
        insertPosts(
            ralraFenId = ralraFenPage.ralraFenId,
            eventSubject = eventSubject,
            posts = ralraFenPage.posts,
            widgetViewModels = widgetViewModels
        )

        insertStickyPosts(
            ralraFenId = ralraFenPage.ralraFenId,
            eventSubject = eventSubject,
            posts = ralraFenPage.stickyPosts ?: emptyList(),
            widgetViewModels = widgetViewModels
        )
    }

    fun insertPosts(
        ralraFenId: String, eventSubject: Subject<in WidgetEvent>, posts: List<RalraFenPage.Post>, widgetViewModels: MutableList<WidgetController>
    ) {
        // An empty page is ignored entirely, so the AuthorItemViewModel removal below does not
        // happen either.
        if (posts.isEmpty()) {
            Logger.log("Unable to insert ralraFenPage because there are no posts to insert.")
            return
        }

        // Drops every AuthorItemViewModel of this ralraFenId before any position is looked up, so
        // the indices found below already reflect the removal.
        widgetViewModels.removeRalraFen(ralraFenId = ralraFenId)

        // The first non-sticky post item marks where this section's regular posts begin; null
        // means none is in the list yet.
        val stickyPostIndex = widgetViewModels.indexOfStickyPost(ralraFenId = ralraFenId, isSticky = false)
        if (stickyPostIndex == null) {
            // With no posts in the list yet, the new items go in just before the
            // AuthorHeadLineItem entry, shifting the entry down.
            val ralraFenEntryIndex = widgetViewModels.indexOfRalraFenEntry(ralraFenId)
            if (ralraFenEntryIndex == null) {
                Logger.log("Unable to insert RalraFen posts because there is no post with such id.")
                return
            }

            val postModels = posts.flatMap { post -> ralraFenPostMapper.buildPostItems(isSticky = false, post = post) }
            widgetViewModels.addAll(ralraFenEntryIndex, postModels.map { createWidgetViewModel(eventSubject, it) })
        } else {
            // The range ends after the last item of the page's last post as it already sits in the
            // list; e.g. first non-sticky item at 3 and that post's last item at 8 give
            // replaceRange over [3, 9). If that post is not listed, nothing is updated.
            val lastPostIndex = widgetViewModels.lastIndexOfPost(ralraFenId = ralraFenId, postId = posts.last().id)
            if (lastPostIndex == null) {
                Logger.log("Unable to insert RalraFen posts because there is no post with such id.")
                return
            }

            replaceRange(
                eventSubject = eventSubject,
                isSticky = false,
                newPosts = posts,
                updateFromIndex = stickyPostIndex,
                updateToIndex = lastPostIndex + 1,
                widgetViewModels = widgetViewModels
            )
        }
    }

    fun insertLastPage(ralraFenPage: RalraFenPage, eventSubject: Subject<in WidgetEvent>, widgetViewModels: MutableList<WidgetController>) {
        // Each page's posts go in just before the load-more item, so a later page lands after
        // earlier ones; without a load-more item they are skipped with a log.
        insertPostsIntoRalraFen(ralraFenPage.ralraFenId, eventSubject, ralraFenPage.posts, widgetViewModels)

        // A null, empty or whitespace-only previousCursor counts as the last page.
        val isCompletelyLoaded = ralraFenPage.previousCursor.isNullOrBlank()
        if (isCompletelyLoaded) {
            // Must follow insertPostsIntoRalraFen, because the load-more item it anchors on is
            // replaced here.
            replaceLoadMoreWithEnd(ralraFenPage.ralraFenId, eventSubject, widgetViewModels)
        }

        insertStickyPosts(ralraFenPage.ralraFenId, eventSubject, ralraFenPage.stickyPosts ?: emptyList(), widgetViewModels)
    }

    fun insertPostsIntoRalraFen(
        ralraFenId: String, eventSubject: Subject<in WidgetEvent>, posts: List<RalraFenPage.Post>, widgetViewModels: MutableList<WidgetController>
    ) {
        val ralraFenIndex = widgetViewModels.indexOfRalraFenLoadMore(ralraFenId = ralraFenId)
        if (ralraFenIndex != null) {
            // One post can expand into several items; flatMap keeps them grouped in post order,
            // all built as non-sticky.
            val postModels = posts.flatMap { post -> ralraFenPostMapper.buildPostItems(isSticky = false, post = post) }
            widgetViewModels.addAll(ralraFenIndex, postModels.map { createWidgetViewModel(eventSubject, it) })
            return
        }

        Logger.log("Unable to insert RalraFen posts because there is no RalraFen with such id.")
    }

    // Keeps the still current view models and inserts new ones for the posts not yet shown, in the order of newPosts.
    fun mergePosts(
        eventSubject: Subject<in WidgetEvent>,
        isSticky: Boolean,
        newPosts: List<RalraFenPage.Post>,
        widgetViewModels: List<WidgetController>
    ): List<WidgetController> {
        // Works on a copy, so the list passed in, a subList view when called from replaceRange, is
        // not changed here.
        val outdatedPosts = widgetViewModels.toMutableList()
        // After this only ads, plus items whose post is still in newPosts and was not dropped for
        // an eTag change, remain.
        outdatedPosts.removePostsNotIn(newPosts)

        // Position where the next unknown post's items go; it follows the items of the previous
        // post in newPosts, starting at the front.
        var insertIndex = 0
        val queue = ArrayDeque(newPosts)
        // Example: kept items [A1, A2, B1] and newPosts [A, C, B]: A is found at 1 so insertIndex
        // becomes 2, C's items are inserted at 2 and insertIndex moves past them, then B is found
        // after them, giving [A1, A2, C1, B1]. Kept items are never moved, only new ones placed.
        while (queue.isNotEmpty()) {
            val post = queue.removeFirst()

            // The cast assumes every controller in the range carries a RalraFenBlock.Post model;
            // any other widget there throws ClassCastException. indexOfLast is used because one
            // post maps to several items, so insertion continues after its last item.
            val lastIndex = outdatedPosts.indexOfLast { (it.widgetMode as PostCue).postId == post.id }
            if (lastIndex == -1) {
                val postModels = ralraFenPostMapper.buildPostItems(isSticky = isSticky, post = post)
                val widgetPresenters = postModels.map { postModel ->
                    createWidgetViewModel(eventSubject, postModel)
                }
                outdatedPosts.addAll(insertIndex, widgetPresenters)
                // Advances past every item just added, since one post may build several.
                insertIndex += widgetPresenters.count()
            } else {
                insertIndex = lastIndex + 1
            }
        }

        return outdatedPosts
    }

    // Replaces the range [updateFromIndex, updateToIndex) with the merged posts; dropped view models are notified.
    fun replaceRange(
        eventSubject: Subject<in WidgetEvent>,
        isSticky: Boolean,
        newPosts: List<RalraFenPage.Post>,
        updateFromIndex: Int,
        updateToIndex: Int,
        widgetViewModels: MutableList<WidgetController>
    ) {
        // subList is a view, so outdatedPosts reads straight from widgetViewModels over
        // [updateFromIndex, updateToIndex).
        val outdatedPosts = widgetViewModels.subList(updateFromIndex, updateToIndex)
        val mergedPosts = mergePosts(
            eventSubject = eventSubject,
            isSticky = isSticky,
            newPosts = newPosts,
            widgetViewModels = outdatedPosts
        )

        // Each controller that mergePosts dropped gets refresh() while still in the list; contains
        // relies on the controllers' equality.
        outdatedPosts.forEach { postViewModel ->
            if (!mergedPosts.contains(postViewModel)) {
                postViewModel.refresh()
            }
        }

        widgetViewModels.removeAll(outdatedPosts)
        widgetViewModels.addAll(updateFromIndex, mergedPosts)
    }

    fun replaceLoadMoreWithEnd(ralraFenId: String, eventSubject: Subject<in WidgetEvent>, widgetViewModels: MutableList<WidgetController>) {
        // Only the first load-more item for the id is replaced, in place, so the list size and
        // every other index stay the same.
        val ralraFenLoadMoreIndex = widgetViewModels.indexOfRalraFenLoadMore(ralraFenId = ralraFenId)
        if (ralraFenLoadMoreIndex != null) {
            val ralraFenLoadMore = widgetViewModels[ralraFenLoadMoreIndex]
            // isSubscriptionRequired is read from the load-more item's model before that item is
            // overwritten.
            val model = ralraFenLoadMore.model

            val ralraFenEnd = ralraFenPostMapper.createRalraFenItem(
                ralraFenId = ralraFenId,
                isSubscriptionRequired = model.isSubscriptionRequired
            )
            widgetViewModels[ralraFenLoadMoreIndex] = createWidgetViewModel(eventSubject, ralraFenEnd)
            return
        }

        Logger.warn("Unable to replace RalraFenLoadMore with RalraFenEnd, because LoadMore is not found")
    }

    fun insertStickyPosts(ralraFenId: String, eventSubject: Subject<in WidgetEvent>, posts: List<RalraFenPage.Post>, widgetViewModels: MutableList<WidgetController>) {
        // The first non-sticky post item is the anchor that sticky items go before; without it
        // nothing is inserted, even when sticky items already exist.
        val ralraFenIndex = widgetViewModels.indexOfStickyPost(ralraFenId = ralraFenId, isSticky = false)
        if (ralraFenIndex != null) {
            val stickyPostStartIndex = widgetViewModels.indexOfStickyPost(ralraFenId = ralraFenId, isSticky = true)
            // No sticky items yet, so all of them are built and inserted right before the anchor.
            if (stickyPostStartIndex == null) {
                val postModels = posts.flatMap { post -> ralraFenPostMapper.buildPostItems(isSticky = true, post = post) }
                val widgetPresenters = postModels.map { createWidgetViewModel(eventSubject, it) }
                widgetViewModels.addAll(ralraFenIndex, widgetPresenters)
                return
            }

            // Otherwise the sticky run from its first item up to the anchor is merged, e.g. sticky
            // items at 2 to 4 and anchor at 5 give the range [2, 5). An empty posts list here
            // drops every non-ad item in that range.
            replaceRange(eventSubject, true, posts, stickyPostStartIndex, ralraFenIndex, widgetViewModels)
            return
        }

        Logger.log("Unable to insert sticky RalraFen posts because there is no RalraFen with such id.")
    }

    companion object RalraFenHelpers {

        /**
         * Removes every matching AuthorItemViewModel, not just the first; other widget types are
         * kept.
         */
        private fun MutableList<WidgetController>.removeRalraFen(ralraFenId: String) {
            removeIf { widget ->
                when (widget) {
                    is AuthorItemViewModel ->
                        widget.model.ralraFenId == ralraFenId
                    else ->
                        false
                }
            }
        }

        /**
         * Returns the first matching ProgressIndicatorViewModel, or null when none matches.
         */
        fun List<WidgetController>.findRalraFenTop(ralraFenId: String) =
            filterIsInstance<ProgressIndicatorViewModel>()
                .firstOrNull { it.model.ralraFenId == ralraFenId }

        /**
         * The index helpers turn the -1 from indexOfFirst or indexOfLast into null, so callers
         * test for null rather than a negative index.
         */
        fun List<WidgetController>.indexOfRalraFenEntry(ralraFenId: String) =
            indexOfFirst { it is AuthorHeadLineItem && it.model.ralraFenId == ralraFenId }
                .takeIf { it >= 0 }

        fun List<WidgetController>.indexOfRalraFenLoadMore(ralraFenId: String) =
            indexOfFirst { it is RalraFenLoadMoreViewModel && it.model.ralraFenId == ralraFenId }
                .takeIf { it >= 0 }

        fun List<WidgetController>.indexOfStickyPost(ralraFenId: String, isSticky: Boolean) =
            indexOfFirst {
                // Only PostCue items can match; any other controller is skipped instead of cast.
                val post = it.widgetMode
                post is PostCue && post.ralraFenId == ralraFenId && post.isSticky == isSticky
            }.takeIf { it >= 0 }

        fun List<WidgetController>.lastIndexOfPost(ralraFenId: String, postId: String) =
            indexOfLast {
                val post = it.widgetMode
                post is PostCue && post.ralraFenId == ralraFenId && post.postId == postId
            }.takeIf { it >= 0 }

        // Removes posts that are gone from newPosts or whose widgets changed; ads always stay.
        fun MutableList<WidgetController>.removePostsNotIn(newPosts: List<RalraFenPage.Post>) {
            removeIf {
                val post = it.widgetMode as PostCue
                when {
                    // Ad items are always kept, whatever newPosts holds.
                    post.type == PostCue.PostType.AD ->
                        false
                    else -> run {
                        // Matches on the first new post with the same id.
                        val newPost = newPosts.firstOrNull { it.id == post.postId }
                        return@run when {
                            newPost == null ->
                                true
                            // A WidgetsPost whose eTag differs from the shown one is removed so
                            // mergePosts rebuilds it; other post types stay whenever their id is
                            // still present.
                            newPost is RalraFenPage.WidgetsPost && newPost.eTag != post.eTag ->
                                true
                            else ->
                                false
                        }
                    }
                }
            }
        }
    }
}
