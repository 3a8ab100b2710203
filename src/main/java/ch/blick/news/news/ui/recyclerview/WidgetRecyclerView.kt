/*
 * Shows a list of widget controllers in a RecyclerView, optionally followed by a footer, and
 * merges several kinds of change into one stream of AttachEvent. Controllers enter through
 * setWidgetViewModels into the injected WidgetAdapter. An observer on that adapter emits
 * WidgetsInsertedEvent on inserts, a child listener emits AttachStateChangedEvent as rows attach
 * or detach, and a footer retry click emits RetryEvent. All three go through eventsSubject, which
 * callers read as events. The init block registers the observer and listener, and release removes
 * them.
 */
package ch.blick.news.news.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.attach.AttachEvent
import app.attach.AttachStateChangedEvent
import app.extensions.isInvalidRange
import app.extensions.safeSubList
import app.modules.WidgetType
import app.ui.binding.FooterAdapter
import app.ui.binding.WidgetAdapter
import app.ui.extensions.toWidgetViewHolder
import app.widget4.WidgetController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import ch.blick.news.fr.R
import widget.spacing.WidgetItemDecoration
import org.koin.java.KoinJavaComponent

class WidgetRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private val adapterDataObserver: RecyclerView.AdapterDataObserver by lazy {
        createDataObserver()
    }

    /**
     * A PublishSubject replays nothing, so subscribers only receive events emitted after they
     * subscribe.
     */
    private val eventsSubject: Subject<AttachEvent> by lazy {
        PublishSubject.create<AttachEvent>()
    }

    private val attachStateListener: RecyclerView.OnChildAttachStateChangeListener by lazy {
        createAttachStateListener()
    }

    /**
     * KoinJavaComponent.inject resolves lazily, so Koin must be started before init first reads
     * widgetAdapter.
     */
    private val widgetAdapter: WidgetAdapter by KoinJavaComponent.inject(WidgetAdapter::class.java)
    private val widgetItemDecoration: WidgetItemDecoration by KoinJavaComponent.inject(WidgetItemDecoration::class.java)
    /**
     * The footer is part of the list only when concatEnabled is true. Otherwise setFooterState
     * updates an adapter that is never attached.
     */
    private val footerAdapter: FooterAdapter by lazy {
        FooterAdapter(onRetryClickListener = ::onRetryClick)
    }

    private var concatEnabled = false

    init {
        // Attributes must be read before createAdapter runs, because they set concatEnabled.
        // Swapping these two lines would always install the bare widgetAdapter.
        attrs?.let(::readAttributes)
        adapter = createAdapter()
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(widgetItemDecoration)
        configureRecycledViewPool()

        // With a fixed size, adapter content changes do not request a relayout of the RecyclerView
        // itself.
        setHasFixedSize(true)
        addOnChildAttachStateChangeListener(attachStateListener)

        // The observer is registered on widgetAdapter rather than the ConcatAdapter, so inserted
        // positions index currentList directly.
        widgetAdapter.registerAdapterDataObserver(adapterDataObserver)
    }

    private fun configureRecycledViewPool() {
        // These pool entries are keyed by layoutId, so they only take effect if the adapters
        // report layoutId as the view type. Each listed type keeps up to 10 spare views instead of
        // the default 5.
        recycledViewPool.setMaxRecycledViews(WidgetType.TEASER_STANDARD_VERTICAL.layoutId, 10)
        recycledViewPool.setMaxRecycledViews(WidgetType.TEASER_TOI.layoutId, 10)
        recycledViewPool.setMaxRecycledViews(WidgetType.TEASER_TOI_COMMERCIAL.layoutId, 10)
    }

    /**
     * This undoes the registrations made in init, but eventsSubject is not completed, so
     * subscribers stay subscribed.
     */
    fun release() {
        widgetAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        widgetAdapter.clearAll()
        removeOnChildAttachStateChangeListener(attachStateListener)
    }

    fun updateWidgetIds(widgetIds: List<String>) {
        widgetAdapter.removeWidgets(widgetIds)
    }

    /**
     * position comes after a defaulted parameter, so callers using the default must name position.
     */
    fun scrollToPositionWithSpeed(millisecondsPerInch: Float = 25f, position: Int) {
        startSmoothScroll(this, millisecondsPerInch, position)
    }

    private fun startSmoothScroll(recyclerView: RecyclerView, millisecondsPerInch: Float, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {

            // Example: at 25 ms per inch and 420 dpi, 25 / 420 gives about 0.06 ms per pixel.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // millisecondsPerInch is the time in MS to scroll one inch.
                // The larger it is, the slower the scrolling speed will be.
                return millisecondsPerInch / displayMetrics.densityDpi
            }

            // The target row is aligned with the top of the list rather than the nearest edge.
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }.apply {
            setTargetPosition(position)
        }
        // If no layout manager is set, nothing scrolls.
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * hide() stops callers from casting back to Subject and emitting their own events.
     */
    val events: Observable<AttachEvent>
        get() = eventsSubject.hide()

    /**
     * Example: with the first visible row at 2 and the last at 4, this returns subList(2, 5),
     * which holds three controllers. The result is a view of currentList, not a copy.
     */
    val visibleWidgetViewModels: List<WidgetController>
        get() {
            val layoutManager = layoutManager as? LinearLayoutManager
            val firstVisible = layoutManager?.findFirstVisibleItemPosition()
            val lastVisible = layoutManager?.findLastVisibleItemPosition()
            val widgetViewModels = widgetAdapter.currentList
            // The layout manager's positions cover the whole adapter, including the footer, so a
            // range that isInvalidRange rejects yields an empty list instead of an exception.
            return if (firstVisible == null ||
                lastVisible == null ||
                widgetViewModels.isInvalidRange(fromIndex = firstVisible, toIndex = lastVisible + 1)
            ) {
                emptyList()
            } else {
                widgetViewModels.subList(firstVisible, lastVisible + 1)
            }
        }

    fun setWidgetViewModels(viewModels: List<WidgetController>) {
        widgetAdapter.submitList(viewModels)
    }

    fun setFooterState(state: FooterAdapter.FooterState) {
        footerAdapter.setState(state)
    }

    /**
     * A retry click in the footer is reported only as RetryEvent; this view does not retry
     * anything itself.
     */
    private fun onRetryClick() {
        eventsSubject.onNext(RetryEvent)
    }

    private fun createAdapter(): RecyclerView.Adapter<*> {
        return if (concatEnabled) createConcatAdapter() else widgetAdapter
    }

    private fun createConcatAdapter(): ConcatAdapter {
        return ConcatAdapter(buildConcatConfig(), widgetAdapter, footerAdapter)
    }

    private fun buildConcatConfig(): ConcatAdapter.Config {
        // With view types not isolated, both adapters share one set of view type ids. This keeps
        // the layoutId-keyed pool limits valid, but the two adapters' types must not collide.
        return ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
    }

    private fun readAttributes(attrs: AttributeSet) {
        // Index 0 is the first attribute declared in the styleable. recycle runs in finally so the
        // TypedArray is returned even if reading throws.
        context.obtainStyledAttributes(attrs, R.styleable.WidgetRecyclerView).apply {
            try {
                concatEnabled = getBoolean(0, false)
            } finally {
                recycle()
            }
        }
    }

    private fun createDataObserver(): RecyclerView.AdapterDataObserver {
        return object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int,
            ) {
                val allWidgetViewModels = widgetAdapter.currentList
                // Example: positionStart 3 and itemCount 2 request indices 3 up to 5. safeSubList
                // is used because the list can be out of step with the reported range.
                val insertedWidgetViewModels = allWidgetViewModels.safeSubList(
                    fromIndex = positionStart,
                    toIndex = positionStart + itemCount,
                )
                // This requires the layout manager to remain a LinearLayoutManager; unlike
                // visibleWidgetViewModels, it has no fallback.
                val layoutManager = layoutManager as LinearLayoutManager
                eventsSubject.onNext(
                    WidgetsInsertedEvent(
                        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition(),
                        insertedWidgetViewModels = insertedWidgetViewModels,
                        widgetViewModels = allWidgetViewModels,
                    ),
                )
            }
        }
    }

    private fun createAttachStateListener(): RecyclerView.OnChildAttachStateChangeListener {
        return object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                // Rows whose holder yields no view model, such as a footer row, emit nothing.
                findViewModel(view)?.let { viewModel ->
                    eventsSubject.onNext(AttachStateChangedEvent(isAttached = false, item = viewModel))
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
                findViewModel(view)?.let { viewModel ->
                    eventsSubject.onNext(AttachStateChangedEvent(isAttached = true, item = viewModel))
                }
            }
        }
    }

    private fun findViewModel(view: View): WidgetController? {
        return getChildViewHolder(view)?.toWidgetViewHolder()?.viewModel
    }

    /**
     * This marker lets the view's own events share the AttachEvent stream with attach changes.
     */
    interface WidgetRecyclerEvent : AttachEvent

    /**
     * firstVisibleItemPosition is taken at the moment of insertion, alongside both the inserted
     * slice and the full list.
     */
    data class WidgetsInsertedEvent(
        val firstVisibleItemPosition: Int,
        val insertedWidgetViewModels: List<WidgetController>,
        val widgetViewModels: List<WidgetController>,
    ) : WidgetRecyclerEvent

    /**
     * RetryEvent carries no data, so one shared instance serves every retry click.
     */
    object RetryEvent : WidgetRecyclerEvent
}
