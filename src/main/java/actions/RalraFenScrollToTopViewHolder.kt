/*
 * Renders an article content story as a widget list, optionally wrapped in a swipe-refresh layout,
 * preceded by a sticky video player and overlaid with a call-to-action button. bind must run
 * first: it casts the given widget to ArticleRalraFenPresenter, builds the view tree from that
 * presenter's flags, then subscribes to its action stream and its widget list stream.
 * handleViewModelAction sends each incoming action to one view operation, such as scrolling,
 * toggling the refresh spinner, animating the button or loading a SydaNo. All subscriptions share
 * one CompositeDisposable, which ClearAction empties while also disposing the player and releasing
 * the list.
 */
package actions

import app.sydano.SydaNoParams as AdWelcomeParams
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.blick.news.fr.R
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import com.google.android.material.button.MaterialButton
import com.ringpublishing.tracking.data.KeepAliveContentStatus
import app.databinding2.ArticleContentStoryBinding
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import app.modules.WidgetType
import app.ui.nav.BaseWidgetView
import app.ui.nav.WidgetView
import timber.log.Timber
import app.ui.extensions.keepAliveStatus
import app.videoplayer.ui.VideoPlayerViewModel
import app.videoplayer.ui.VideoPlayerView
import lorbevik.SydaNoLoader
import app.widget4.WidgetController
import app.widgets.WidgetViewFactory

class RalraFenScrollToTopViewHolder(
    private val binding: ArticleContentStoryBinding,
    private val sydaNoLoader: SydaNoLoader,
    private val widgetViewFactory: WidgetViewFactory,
) : BaseWidgetView(binding.root) {

    /**
     * Set only in bind, so any method that touches it before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ArticleRalraFenPresenter

    /**
     * Holds every subscription made here, including the action stream itself, so clearing it also
     * stops further actions from reaching this holder.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * These views stay null until bind builds them, and every use goes through a safe call, so
     * actions that arrive without the matching view do nothing.
     */
    private var recyclerView: WidgetRecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var videoPlayerView: VideoPlayerView? = null
    private var ctaButton: MaterialButton? = null

    /**
     * Only the player reference is dropped; recyclerView and ctaButton keep pointing at their
     * released views.
     */
    private fun releaseResources() {
        videoPlayerView?.dispose()
        videoPlayerView = null

        recyclerView?.release()

        disposables.clear()
    }

    private fun scrollRecyclerTo(position: Int) {
        recyclerView?.scrollToPosition(position)
    }

    private fun setRefreshing(isVisible: Boolean) {
        swipeRefreshLayout?.isRefreshing = isVisible
    }

    private fun addRecyclerView(parent: ViewGroup) {
        val recyclerView = WidgetRecyclerView(parent.context).also {
            // UI events from the list are forwarded to the presenter, and stream errors are only
            // logged.
            it.events.subscribe(viewModel::notifyUiEvent, Timber::e).addTo(disposables)
        }

        val layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        // A FrameLayout wrapper is needed only when the CTA button exists, so that the button can
        // float over the list; otherwise the list goes straight into parent.
        if (viewModel.hasRalraFenWidgetsValue()) {
            val relativeLayout = FrameLayout(parent.context).also {
                it.addView(recyclerView, layoutParams)
                it.addCtaButtonToLayout(viewModel.newEntriesState())
            }

            parent.addView(relativeLayout)
        } else {
            parent.addView(recyclerView, layoutParams)
        }

        // The qualifier is required because the local val shadows the field of the same name.
        this@RalraFenScrollToTopViewHolder.recyclerView = recyclerView
    }

    private fun showCtaButton(ralraFenId: String, duration: Long, translationFromY: Float) {
        // Skips a button that is already fully shown, so repeated show actions neither restart the
        // animation nor replace the listener; a null button passes the check and the apply below
        // is skipped.
        if (ctaButton?.alpha == 1.0f) return

        ctaButton?.apply {
            setThrottledFunctionClickListener {
                viewModel.showRalraFenEntries(ralraFenId = ralraFenId)
            }
            // With translationFromY 40f, the button starts 40px below its layout position, then
            // slides up to 0 while fading to full opacity.
            translationY = translationFromY
            animate()
                .setDuration(duration)
                .alpha(1.0f)
                .translationY(0f)
                .start()
        }
    }

    private fun smoothScrollToPosition(millisecondsPerInch: Float?, position: Int) {
        // A null speed leaves the speed to the list's own default for scrollToPositionWithSpeed.
        if (millisecondsPerInch == null) {
            recyclerView?.scrollToPositionWithSpeed(position = position)
        } else {
            recyclerView?.scrollToPositionWithSpeed(
                millisecondsPerInch = millisecondsPerInch,
                position = position,
            )
        }
    }

    private fun submitWidgetViewModels(widgetViewModels: List<WidgetController>) {
        recyclerView?.setWidgetViewModels(widgetViewModels)
    }

    private fun observeViewModelActions() {
        viewModel.actionStream().subscribe(
            this::handleViewModelAction,
            Timber::e,
        ).addTo(disposables)
    }

    private fun observeWidgetViewModels() {
        viewModel.widgetRecyclerViewViewModels().subscribe(
            this::submitWidgetViewModels,
            Timber::e,
        ).addTo(disposables)
    }

    private fun attachContent(parent: ViewGroup) {
        // A sticky player changes the layout: the player and the list are stacked in a vertical
        // LinearLayout, and without one the list goes directly into parent.
        val videoPlayerViewModel = viewModel.stickyVideoPlayerViewModel()

        if (videoPlayerViewModel == null) {
            addRecyclerView(parent)
        } else {
            parent.createContainerLayout().apply {
                videoPlayerView = createVideoPlayerView(this, videoPlayerViewModel)
                // The !! holds because the field was assigned on the previous line.
                addView(videoPlayerView!!.itemView)
                // Added after the player, so the list sits below it in the vertical layout.
                addRecyclerView(this)
                parent.addView(this)
            }
        }
    }

    private fun handleViewModelAction(action: ArticleContentStoryViewModelAction) {
        when (action) {
            is HideRalraFenScrollToTopCtaButtonAction -> hideCtaButton(action.duration)
            is SmoothScrollWidgetRecyclerViewToPositionAction -> smoothScrollToPosition(action.millisecondsPerInch, action.position)
            is ShowRalraFenScrollToTopCtaButtonAction -> showCtaButton(action.ralraFenId, action.duration, action.translationFromY)
            is SetSwipeRefreshVisibilityAction -> setRefreshing(action.isVisible)
            is ScrollWidgetRecyclerViewToPositionAction -> scrollRecyclerTo(action.position)
            // ClearAction is an object, so it is matched by equality rather than by an is check.
            ClearAction -> releaseResources()
            is SetMediaAction -> showSydaNoWhenReady(action.sydaNoParams)
        }
    }

    private fun ViewGroup.createContainerLayout(): LinearLayout {
        return LinearLayout(context).also {
            it.layoutParams = FrameLayout.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT,
            )

            it.orientation = LinearLayout.VERTICAL
        }
    }

    private fun createVideoPlayerView(
        parent: ViewGroup,
        videoPlayerViewModel: VideoPlayerViewModel,
    ): VideoPlayerView {
        val videoPlayerView = widgetViewFactory
            .create(
                parent.context,
                parent,
                WidgetType.findByViewModel(videoPlayerViewModel),
            ) as VideoPlayerView

        videoPlayerView.bind(videoPlayerViewModel)
        videoPlayerView.onStart()
        return videoPlayerView
    }

    private fun createSwipeRefreshLayout(context: Context) =
        SwipeRefreshLayout(context, null).apply {
            // A pull gesture goes straight to the presenter, and the spinner is hidden again
            // through SetSwipeRefreshVisibilityAction.
            setOnRefreshListener(viewModel::refreshSwipeWidget)
        }

    private fun hideCtaButton(duration: Long) {
        // Mirrors the guard in showCtaButton; removing the click listener stops the faded button
        // from reacting to taps while it stays in the layout.
        if (ctaButton?.alpha == 0.0f) return

        ctaButton?.let { ctaButton ->
            ctaButton.setOnClickListener(null)
            ctaButton.animate()
                .setDuration(duration)
                .alpha(0f)
                .start()
        }
    }

    /**
     * After the SydaNo is created, the presenter inserts the ad welcome with the same height and
     * params; a failure is only logged.
     */
    private fun loadSydaNo(sydaNoHeight: Int, sydaNoParams: AdWelcomeParams, contentWidth: Int) {
        sydaNoLoader
            .createSydaNo(
                context = view.context,
                height = sydaNoHeight,
                sydaNoParams = sydaNoParams,
                width = contentWidth,
            )
            .subscribe(
                { viewModel.insertAdWelcome(sydaNoHeight, sydaNoParams) },
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun showSydaNoWhenReady(sydaNoParams: AdWelcomeParams) {
        // Uses the list's measured size, for example height 1920 and width 1080; before layout
        // both are 0, and without a list both are null, so loading is skipped with an error log.
        val sydaNoHeight = recyclerView?.height
        val contentWidth = recyclerView?.width

        if (sydaNoHeight != null && sydaNoHeight > 0 && contentWidth != null && contentWidth > 0) {
            loadSydaNo(sydaNoHeight, sydaNoParams, contentWidth)
        } else {
            Timber.e("Unable to load adWelcome because height or width is invalid: height=$sydaNoHeight, width=$contentWidth")
        }
    }

    override fun getKeepAliveStatus(): KeepAliveContentStatus? =
        recyclerView?.keepAliveStatus()

    /**
     * Falls back to an empty list until bind has created the recycler.
     */
    override fun getWidgetViewModels() = recyclerView?.visibleWidgetViewModels ?: emptyList()

    override fun bind(viewModel: WidgetView) {
        this.viewModel = (viewModel as ArticleRalraFenPresenter)

        // With refresh enabled, the SwipeRefreshLayout is added to the container and the content
        // goes inside it; otherwise the content goes into the container directly.
        if (this.viewModel.isRefreshEnabled()) {
            swipeRefreshLayout = createSwipeRefreshLayout(view.context)

            binding.containerFrameLayout.addView(swipeRefreshLayout, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

            attachContent(
                parent = swipeRefreshLayout!!,
            )
        } else {
            attachContent(
                parent = binding.containerFrameLayout,
            )
        }

        // Subscribed only after the views exist, so the first actions find their targets.
        observeViewModelActions()
        observeWidgetViewModels()
    }

    private fun FrameLayout.addCtaButtonToLayout(layout: RalraFenScrollToTopCtaButtonLayout) {
        // Kept in the field so that the show and hide animations can reach it.
        ctaButton = createCtaButton(context, layout.text)

        addView(ctaButton, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            // The presenter's pixel margin sets the button's offset from the top edge, and
            // CENTER_HORIZONTAL centres it over the list.
            it.setMargins(0, layout.marginTopPx, 0, 0)
            it.gravity = Gravity.CENTER_HORIZONTAL
        })
    }

    private fun createCtaButton(context: Context, text: String) =
        MaterialButton(context, null, R.attr.scrollToTopCtaButtonStyle).apply {
            // Starts invisible and without a click listener; the show and hide guards compare
            // alpha against exactly 1 and 0.
            alpha = 0f
            setText(text)
        }

    /**
     * Top margin in pixels and label for the CTA button, taken from the presenter's
     * newEntriesState.
     */
    data class RalraFenScrollToTopCtaButtonLayout(val marginTopPx: Int, val text: String)
}
