/*
 * Shows a comment thread as one vertical list that merges four sections in a ConcatAdapter:
 * subscription blocker, comment composer, comments with ads, and retry footer. Callers fill each
 * section through its own set method. They read one event stream from events, which carries attach
 * and detach changes for rows with a Syncable view model as well as RetryClicked from the footer.
 * clearAll cancels adapter work and ends attach reporting.
 */
package ch.blick.news.news.commenting.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener
import app.commenting.ui2.CommentingAdapter
import app.commenting.ui2.CreateCommentAdapter
import app.commenting.ui2.RetryFooterAdapter as FooterAdapter
import app.commenting.ui2.SubscriptionBlockerAdapter
import ads.AdViewHolder
import ad.layout.LorronoAdView as AdWidget
import app.attach.AttachEvent
import app.attach.AttachStateChangedEvent
import dorrotro.CommentingLoginBlockerViewModel
import comment.create.CommentCreatePresenter
import commenting.Syncable
import app.commenting2.CommentViewHolder
import org.koin.java.KoinJavaComponent
import commenting.spacing.ItemSpacingDecoration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class CommentingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {
    private val commentingAdapter: CommentingAdapter by KoinJavaComponent.inject(CommentingAdapter::class.java)
    private val createCommentAdapter by lazy { CreateCommentAdapter() }
    private val commentingItemDecorator: ItemSpacingDecoration by KoinJavaComponent.inject(ItemSpacingDecoration::class.java)
    private val subscriptionBlockerAdapter by lazy { SubscriptionBlockerAdapter() }
    private val footerAdapter by lazy { FooterAdapter(::onRetryClick) }
    /**
     * A PublishSubject passes each event only to observers subscribed at that moment, so anything
     * emitted before a caller subscribes to events is lost.
     */
    private val eventsSubject: Subject<AttachEvent> by lazy { PublishSubject.create<AttachEvent>() }
    /**
     * This is a single lazily built instance, so clearAll removes the same listener that init
     * added.
     */
    private val onChildAttachStateChangeListener by lazy { createAttachStateListener() }

    object RetryClicked : CommentingEvent

    sealed interface CommentingEvent : AttachEvent

    companion object {
        /**
         * Only ad and comment holders yield a Syncable. Any other holder type yields null, so its
         * row emits no attach event.
         */
        private fun viewModelOf(viewHolder: RecyclerView.ViewHolder): Syncable? {
            return when (viewHolder) {
                is AdViewHolder -> viewHolder.viewModel
                is CommentViewHolder -> viewHolder.commentView.viewModel
                else -> null
            }
        }
    }

    init {
        // The adapter order fixes positions: blocker items come first, then composer, comments and
        // footer. Position 0 in scrollToTop is therefore the first item of the first non-empty
        // section.
        adapter = createAdapter()
        addItemDecoration(commentingItemDecorator.createItemDecoration())
        layoutManager = LinearLayoutManager(context)
        // This tells RecyclerView that adapter changes never alter its own size, so item updates
        // need not relayout the view itself.
        setHasFixedSize(true)

        addOnChildAttachStateChangeListener(onChildAttachStateChangeListener)
    }

    private fun createAdapter(): ConcatAdapter {
        return ConcatAdapter(
            createConfig(),
            subscriptionBlockerAdapter,
            createCommentAdapter,
            commentingAdapter,
            footerAdapter,
        )
    }

    private fun createConfig(): ConcatAdapter.Config {
        // With isolation off, the sections share one view-type space and view pool. Two sections
        // must not use the same view type for different layouts.
        return ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()
    }

    private fun createAttachStateListener(): OnChildAttachStateChangeListener =
        object : OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                val viewModel = getViewModel(view) ?: return
                eventsSubject.onNext(
                    AttachStateChangedEvent(
                        false,
                        viewModel,
                    )
                )
            }

            override fun onChildViewAttachedToWindow(view: View) {
                val viewModel = getViewModel(view) ?: return
                eventsSubject.onNext(
                    AttachStateChangedEvent(
                        true,
                        viewModel,
                    )
                )
            }
        }

    private fun getViewModel(view: View): Syncable? = findContainingViewHolder(view)?.let { viewModelOf(it) }

    private fun onRetryClick() {
        eventsSubject.onNext(RetryClicked)
    }

    fun clearAll() {
        commentingAdapter.cancelCommentJobs()
        createCommentAdapter.cancelAll()
        subscriptionBlockerAdapter.cancelAll()
        // This drops every registered ad widget, while removeWidgets drops only the chosen ids.
        commentingAdapter.registeredAds.clear()

        // After this no attach or detach events are emitted, but the retry button still feeds the
        // subject.
        removeOnChildAttachStateChangeListener(onChildAttachStateChangeListener)
    }

    fun removeWidgets(widgetIds: List<String>) {
        // Ids absent from the map are ignored, because MutableMap.remove just returns null for
        // them.
        val registeredWidgets: MutableMap<String, AdWidget> = commentingAdapter.registeredAds
        widgetIds.forEach { id ->
            registeredWidgets.remove(id)
        }
    }

    fun scrollToTop() {
        scrollToPosition(0)
    }

    fun setCommentingItems(commentingItemViewModels: List<Syncable>) {
        commentingAdapter.submitList(commentingItemViewModels)
    }

    fun setCreateCommentItems(commentCreateViewModels: List<CommentCreatePresenter>) {
        createCommentAdapter.submitList(commentCreateViewModels)
    }

    fun setSubscriptionBlockerItems(subscriptionBlockerViewModels: List<CommentingLoginBlockerViewModel>) {
        subscriptionBlockerAdapter.submitList(subscriptionBlockerViewModels)
    }

    fun setFooterState(state: FooterAdapter.RetryFooterState) {
        footerAdapter.setState(state)
    }

    /**
     * hide() exposes the subject only as an Observable, so subscribers cannot push events into it.
     */
    val events: Observable<AttachEvent>
        get() = eventsSubject.hide()
}
