/*
 * Shows a comment discussion whose list, loading, empty and error states are driven by a view
 * model taken from the fragment's Koin scope and built from the fragment arguments. When the view
 * is created, the fragment sets up its click and refresh listeners, subscribes to the view model's
 * visibility flags, item lists and action stream, and only then calls start. Each action is turned
 * by handleViewModelAction into a binding update, a dialog, a snackbar or a login flow, while
 * list, refresh and reload events go back through notifyUiEvent. Every subscription shares one
 * CompositeDisposable, which is cleared together with stopping the view model when the view is
 * destroyed.
 */
package commenting

import app.ui.nav.PageActions
import app.ui.nav.ThemeActions
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import com.google.android.material.snackbar.Snackbar
import app.databinding2.CommentingBinding
import app.attach.AttachEvent
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import app.commenting.ui2.RetryFooterAdapter.RetryFooterState as FooterState
import app.extensions.isTitleCentered
import orientation.OrientationMode
import commenting.report.CommentReportDialog

class CommentingFragment : org.koin.androidx.scope.ScopeFragment() {
    private var binding: CommentingBinding? = null

    /**
     * Resolved on first use; opening a discussion through it returns a stream whose outcome is
     * passed to the view model's login callbacks.
     */
    private val authenticator: PageActions by lazy {
        scope.get(PageActions::class, null, null)
    }

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    // View model from the fragment's scope, built from the discussion arguments
    private val viewModel: CommentingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy uses no locking, so the first read must come from one thread. Building the view
        // model calls getDiscussionTypeId, which throws unless the arguments carry a non-zero id.
        scope.get<CommentingViewModel>(
            CommentingViewModel::class,
            null,
            { org.koin.core.parameter.parametersOf(getDiscussionTypeId(arguments), getMetadata(arguments)) }
        ) as CommentingViewModel
    }

    /**
     * Reading this from outside also creates the view model if it does not exist yet, so the
     * arguments must already be set.
     */
    val viewModelState: CommentingViewModel.SubscriptionBlockerAction
        get() = viewModel.subscriptionBlockerAction

    /**
     * Null while the fragment is detached or when the host activity does not implement
     * ThemeActions, so callers skip the orientation call instead of failing.
     */
    private val loginHost: ThemeActions?
        get() {
            val hostActivity = activity
            return if (hostActivity is ThemeActions) hostActivity else null
        }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val requireBinding: CommentingBinding
        get() = binding!!

    /**
     * Singleton actions are matched with == and actions that carry data with is, so their fields
     * can be read. Any action not listed falls through to the empty else and is ignored.
     */
    private fun handleViewModelAction(action: CommentingViewModelAction) {
        return when {
            action is LoginAction -> {
                startAuthentication(action.discussionTypeId, action.metadata)
            }
            action == ClearComments -> {
                clearComments()
            }
            action == StopRefreshing -> {
                stopRefreshing()
            }
            action == ResetCommentingItems -> {
                resetCommentingItems()
            }
            action is RemoveAdsFromCommentingRecyclerViewCacheAction -> {
                showWidgets(action.widgetIds)
            }
            action == ClearRecyclerSelection -> {
                clearRecyclerSelection()
            }
            action is ShowCommentDeleteDialogAction -> {
                showDeleteConfirmation(action.commentId, action.fatherId)
            }
            action == RefreshCommentingItems -> {
                refreshCommentingItems()
            }
            action is ShowReportDialogAction -> {
                showReplyDialog(action.commentId, action.fatherId)
            }
            action is ShowSnackBarAction -> {
                showSnackbar(action.message)
            }
            action == ShowCommentsList -> {
                showCommentsList()
            }
            action is RenderStateAction -> {
                renderState(action.state)
            }
            else -> {
            }
        }
    }

    private fun clearComments() {
        requireBinding.commentingRecyclerView.setCreateCommentItems(emptyList())
    }

    private fun stopRefreshing() {
        requireBinding.refreshLayout.isRefreshing = false
    }

    private fun resetCommentingItems() {
        requireBinding.commentingRecyclerView.setSubscriptionBlockerItems(emptyList())
    }

    /**
     * The disposable is cleared in onDestroyView, so a login that finishes after the view is gone
     * is no longer reported to the view model.
     */
    private fun startAuthentication(discussionTypeId: Long, metadata: Metadata) {
        authenticator.openDiscussion(requireActivity(), discussionTypeId, metadata)
            .subscribe(viewModel::onLoginSuccess, viewModel::onLoginError)
            .addTo(disposables)
    }

    private fun setupBackButton() {
        requireBinding.commentingBottomBarBackImage.setThrottledFunctionClickListener { viewModel.onBackPressed() }
    }

    /**
     * The list is filled with the current active items before its events are subscribed.
     */
    private fun setupCommentsList() {
        val commentsRecyclerView = requireBinding.commentingRecyclerView
        commentsRecyclerView.setCreateCommentItems(viewModel.getActiveItems())
        subscribeUiEvents(commentsRecyclerView.events)
    }

    private fun setupReloadButton() {
        requireBinding.errorScreen.setOnReloadClickListener {
            viewModel.notifyUiEvent(UrlProvider)
        }
    }

    private fun setupRefresh() {
        requireBinding.refreshLayout.setOnRefreshListener {
            viewModel.notifyUiEvent(RefreshCommentsEvent)
        }
    }

    private fun setupToolbar() {
        requireBinding.toolbar.apply {
            isTitleCentered = true
            setTitle(R.string.commenting_toolbar_title)
            setTitleTextAppearance(
                context,
                R.style.CommentingToolbarTextStyle
            )
        }
    }

    private fun showWidgets(widgetIds: List<String>) {
        requireBinding.commentingRecyclerView.removeWidgets(widgetIds)
    }

    /**
     * For this action the list is only scrolled to the top; no selection state is touched.
     */
    private fun clearRecyclerSelection() {
        requireBinding.commentingRecyclerView.scrollToTop()
    }

    /**
     * Confirming passes both ids to the view model. fatherId may be null, and it is forwarded
     * unchanged.
     */
    private fun showDeleteConfirmation(commentId: Long, fatherId: Long?) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext(), R.style.CommentDeleteDialogStyle)
            .setMessage(R.string.comment_delete_message)
            .setPositiveButton(
                R.string.comment_delete_ok
            ) { _, _ -> viewModel.onDeleteRequested(commentId, fatherId) }
            .setNegativeButton(
                R.string.comment_delete_cancel,
                ::dismissDialog
            )
            .create()
            .show()
    }

    /**
     * Does nothing; cancelling relies on the dialog closing itself when a button is pressed.
     */
    private fun dismissDialog(di: DialogInterface, i: Int) {

    }

    private fun refreshCommentingItems() {
        requireBinding.commentingRecyclerView.setCreateCommentItems(viewModel.getActiveItems())
    }

    /**
     * The report dialog returns the chosen reason, which is sent with the comment and father ids
     * to onSendRequested.
     */
    private fun showReplyDialog(commentId: Long, fatherId: Long?) {
        CommentReportDialog { reason ->
            viewModel.onSendRequested(
                commentId,
                fatherId,
                reason
            )
        }.show(childFragmentManager, null)
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(requireBinding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun showCommentsList() {
        requireBinding.commentingRecyclerView
            .setSubscriptionBlockerItems(viewModel.getWidgetViewModels())
    }

    /**
     * The bound reference captures the binding that exists at subscribe time, so only clearing the
     * disposables stops updates to a destroyed view. The same holds for the three visibility
     * observers below.
     */
    private fun observeCommentingItems() {
        viewModel.observeCommentingItemViewModels()
            .subscribe(
                requireBinding.commentingRecyclerView::setCommentingItems,
                timber.log.Timber::e
            )
            .addTo(disposables)
    }

    private fun observeEmptyMessage() {
        viewModel.observeIsEmptyMessageVisible()
            .subscribe(
                requireBinding::setIsEmptyMessageVisible,
                timber.log.Timber::e
            )
            .addTo(disposables)
    }

    private fun observeErrorScreen() {
        viewModel.observeIsErrorScreenVisible()
            .subscribe(
                requireBinding::setIsErrorScreenVisible,
                timber.log.Timber::e
            )
            .addTo(disposables)
    }

    private fun observeLoading() {
        viewModel.observeIsLoadingVisible()
            .subscribe(
                requireBinding::setIsLoadingVisible,
                timber.log.Timber::e
            )
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.observeActions()
            .subscribe(
                ::handleViewModelAction,
                timber.log.Timber::e
            )
            .addTo(disposables)
    }

    private fun renderState(state: FooterState) {
        requireBinding.commentingRecyclerView.setFooterState(state)
    }

    /**
     * Each event from the list, such as attach events, is forwarded to the view model. Errors are
     * only logged, and a stream that errors stops delivering events.
     */
    private fun subscribeUiEvents(events: io.reactivex.rxjava3.core.Observable<AttachEvent>) {
        events.subscribe(viewModel::notifyUiEvent, timber.log.Timber::e)
            .addTo(disposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommentingBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * The binding is still needed after super to clear the list, so it is set to null only after
     * that.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireBinding.commentingRecyclerView.clearAll()
        binding = null
        // Clearing here ends every subscription added in onViewCreated, so a recreated view
        // subscribes afresh without duplicate handlers.
        disposables.clear()
        // Pairs with start in onViewCreated, so each view lifetime runs exactly one start/stop
        // cycle.
        viewModel.stop()
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners and observers are all wired before start, so anything the view model emits
        // when it starts already has a receiver.
        loginHost?.applyConfiguration(OrientationMode.DEFAULT)
        setupBackButton()
        setupToolbar()
        setupReloadButton()
        setupRefresh()
        setupCommentsList()
        observeEmptyMessage()
        observeErrorScreen()
        observeLoading()
        observeViewModelActions()
        observeCommentingItems()
        viewModel.start()
    }

    /**
     * Hiding and showing a fragment does not recreate its view, so the orientation setting is
     * applied again each time the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            loginHost?.applyConfiguration(OrientationMode.DEFAULT)
        }
    }

    companion object {
        private const val DISCUSSION_TYPE_ID = "discussion_type_id"
        private const val METADATA = "metadata"

        /**
         * getLong returns 0 for a missing key, so 0 counts as absent. For example, an empty bundle
         * gives 0, then null, and the call throws; a null bundle throws too.
         */
        fun getDiscussionTypeId(bundle: Bundle?): Long =
            bundle
                ?.getLong(DISCUSSION_TYPE_ID)
                ?.let { if (it == 0L) null else it }
                ?: throw RuntimeException("Unable to start CommentsViewModel without a discussionId")

        /**
         * May return null. The view model receives whatever this returns.
         */
        fun getMetadata(bundle: Bundle?): Metadata? =
            bundle?.getParcelable<Metadata>(METADATA)

        /**
         * Stores the arguments that the viewModel lazy reads later; a discussionTypeId of 0 makes
         * that read throw.
         */
        fun newInstance(
            discussionTypeId: Long,
            metadata: Metadata
        ): CommentingFragment {
            val fragment = CommentingFragment()
            val bundle = Bundle()

            bundle.putLong(
                DISCUSSION_TYPE_ID,
                discussionTypeId
            )
            bundle.putParcelable(
                METADATA,
                metadata
            )
            fragment.arguments = bundle

            return fragment
        }
    }
}

// The binding of fragment_commenting names its views after the layout ids it was generated from.
private val CommentingBinding.commentingRecyclerView get() = commentsRecyclerView
private val CommentingBinding.commentingBottomBarBackImage get() = iconImage
/**
 * These three adapters let the observe methods pass a boolean straight to the binding's generated
 * visibility setters.
 */
private fun CommentingBinding.setIsEmptyMessageVisible(isVisible: Boolean) = setEmptyVisible(isVisible)
private fun CommentingBinding.setIsErrorScreenVisible(isVisible: Boolean) = setErrorVisible(isVisible)
private fun CommentingBinding.setIsLoadingVisible(isVisible: Boolean) = setLoadingVisible(isVisible)
