package app.article2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.article3.ArticleViewFactory
import app.databinding2.ArticleBinding
import app.extensions.addTo
import app.extensions.copyToClipboard
import app.extensions.setThrottledClickListener
import app.share.ShareBottomSheetDialogFragment
import app.ui.binding2.ArticleVeldeTecSharingBottomSheetDialog
import app.ui.binding2.CloseDialogAction
import app.ui.binding2.CloseSharingAction
import app.ui.binding2.ShareActivityAction
import app.ui.binding2.ToPaywallAction
import app.ui.binding2.VeldeTecSharingViewModel
import app.ui.nav.BaseWidgetView
import app.ui.nav.MetadataSource
import app.ui.nav.PageActions
import app.ui.nav.WidgetView
import app.ui.nav.ViewDetachedEvent
import app.ui.nav.ViewPausedEvent
import app.ui.nav.ViewRefreshedEvent
import app.ui.nav.listenScreenResult
import article.share.ShareSource
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import com.google.android.material.snackbar.Snackbar
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import piano.PianoTemplateController
import timber.log.Timber

/**
 * Article screen. The content view is built by [ArticleViewFactory] for the content view model
 * the [ArticleViewModel] emits; loading, error and the gamification button come from its layouts.
 * While it has its view, it is the keep-alive source the article's page view tracking is given.
 */
class ArticleFragment : ScopeFragment(), MetadataSource, RingPublishingTrackingKeepAliveDataSource {

    data class VisibilityLayout(
        val isContentVisible: Boolean,
        val isErrorVisible: Boolean,
        val isLoadingVisible: Boolean
    )

    data class GamificationButtonLayout(
        val iconUrl: String?,
        val isButtonVisible: Boolean,
        val text: String?
    )

    data class CommentsLayout(
        val isVisible: Boolean,
        val text: String?
    )

    private var _binding: ArticleBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window it throws.
     */
    private val binding: ArticleBinding
        get() = _binding!!

    private val viewModelLazy: Lazy<ArticleViewModel> = viewModel(parameters = { parametersOf(getPath(arguments)) })
    private val viewModel: ArticleViewModel
        get() = viewModelLazy.value

    private val articleViewFactoryLazy: Lazy<ArticleViewFactory> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get()
    }
    private val authenticatorLazy: Lazy<PageActions> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get()
    }

    /**
     * Shows the modal Piano templates over the article; the events of a shown template arrive on its events.
     */
    private val pianoTemplateControllerLazy: Lazy<PianoTemplateController> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get()
    }

    private var contentView: BaseWidgetView? = null

    private val disposables = CompositeDisposable()

    /**
     * Part of MetadataSource: the metadata of the loaded article, null while it is loading.
     */
    override val metadata: Metadata?
        get() = viewModel.metadata

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return DataBindingUtil.inflate<ArticleBinding>(inflater, R.layout.fragment_article, container, false)
            .also { _binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.articleErrorView.setOnReloadClickListener { viewModel.onRetryClick() }
        binding.articleGamificationButton.setThrottledClickListener { viewModel.onGamificationButtonClick() }
        binding.toolbar.toolbarBackImage.setThrottledClickListener { viewModel.onBackPressed() }
        binding.toolbar.toolbarShareImage.setThrottledClickListener { viewModel.onShareClick(ShareSource.ARTICLE_SHARING) }
        binding.toolbar.toolbarPelneToImage.setThrottledClickListener { showGiftSharing() }
        binding.toolbar.toolbarCommentsText.setThrottledClickListener { viewModel.onCommentsClick() }
        subscribeToVisibility()
        subscribeToGamificationButton()
        subscribeToComments()
        subscribeToContent()
        subscribeToActions()
        viewModel.keepAliveDataSource = this
        // Started last, so every stream above is subscribed before the first page arrives.
        viewModel.start()
    }

    /**
     * A hidden or removed screen reports no lifecycle event, as the other page screens do.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        if (!isHidden && !isRemoving) viewModel.onUiEvent(ViewRefreshedEvent)
    }

    override fun onPause() {
        viewModel.onPause()
        if (!isHidden && !isRemoving) viewModel.onUiEvent(ViewDetachedEvent)
        super.onPause()
    }

    /**
     * As on the other page screens: a hidden article pauses; one shown again hears the screen result of
     * the page closed over it, which tracks it as opened again when that page was standalone.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (isRemoving) return
        if (hidden) {
            viewModel.onUiEvent(ViewPausedEvent)
        } else {
            listenScreenResult(viewModel::onNavigationBack)
        }
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    /**
     * The content view goes with the view; the view model keeps the loaded page, so a recreated
     * view shows it again without a new load.
     */
    override fun onDestroyView() {
        viewModel.keepAliveDataSource = null
        disposables.clear()
        binding.articleContainerLayout.removeAllViews()
        contentView = null
        _binding = null
        super.onDestroyView()
    }

    private fun subscribeToVisibility() {
        viewModel.visibilityLayout
            .subscribe({ binding.setArticleModel(it) }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToGamificationButton() {
        viewModel.gamificationButtonLayout
            .subscribe({ binding.setButtonModel(it) }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToComments() {
        viewModel.commentsLayout
            .subscribe({ layout ->
                binding.toolbar.toolbarCommentsText.text = layout.text
                binding.toolbar.toolbarCommentsText.visibility = if (layout.isVisible) View.VISIBLE else View.GONE
            }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToContent() {
        viewModel.contentViewModel
            .subscribe(::showContent, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToActions() {
        viewModel.actions
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    /**
     * The factory inflates without attaching; the view is added here and then bound.
     */
    private fun showContent(contentViewModel: WidgetView) {
        val container = binding.articleContainerLayout
        val widgetView = articleViewFactoryLazy.value.create(requireContext(), container, contentViewModel)
        container.removeAllViews()
        container.addView(widgetView.view)
        widgetView.bind(contentViewModel)
        contentView = widgetView
    }

    private fun handleViewModelAction(action: ArticleAction) {
        when (action) {
            BackAction -> requireActivity().onBackPressedDispatcher.onBackPressed()
            CloseAction -> parentFragmentManager.popBackStack()
            is ShowSnackbarAction -> Snackbar.make(binding.root, action.message, Snackbar.LENGTH_SHORT).show()
            is CopyTextToClipboardAction -> requireContext().copyToClipboard(action.label, action.text)
            is ShareArticleAction -> shareArticle(action)
            is ExtendGamificationButtonAction ->
                binding.articleGamificationButton.setExtended(true, updateTransition = action.withAnimation)
            is CollapseGamificationButtonAction ->
                binding.articleGamificationButton.setExtended(false, updateTransition = action.withAnimation)
            is GoToLoginAction -> login(action)
            is GoToEmbeddedContentLoginAction -> login(action.metadata) { activity, metadata ->
                authenticatorLazy.value.openComments(activity, action.embeddedContentId, metadata)
            }
            is GoToLoginFromDalraNixAction -> login(action.metadata) { activity, metadata ->
                authenticatorLazy.value.openPianoTemplate(activity, metadata, action.pianoTemplateEvent)
            }
            is ShowPianoOverlayAction -> showPianoOverlay(action)
            DismissAction -> pianoTemplateControllerLazy.value.close()
            is GoToLoginFromPianoOverlayAction -> login(action.metadata) { activity, metadata ->
                authenticatorLazy.value.openPianoTemplate(activity, metadata, action.pianoTemplateEvent)
            }
            is LaunchBillingFlowAction -> action.googleBillingClient.launchBillingFlow(requireActivity(), action.billingFlowParams)
            else -> Timber.w("Article action not handled by the fragment: $action")
        }
    }

    /**
     * The share sheet lists the apps that share text; the chosen app gets the article's message,
     * whose URL carries that app's UTM parameters. Copy puts the article URL on the clipboard.
     */
    private fun shareArticle(action: ShareArticleAction) {
        val sheet = ShareBottomSheetDialogFragment.newInstance(action.articleUrl)
        sheet.getEvents()
            .subscribe({ event -> viewModel.onShareSheetEvent(event, action.shareSource) }, Timber::e)
            .addTo(disposables)
        sheet.show(childFragmentManager, ShareBottomSheetDialogFragment::class.java.simpleName)
    }

    /**
     * The gift sheet: a subscriber shares a gift link of the article through the share sheet; a
     * reader without subscription is sent to the offer. Without page metadata nothing opens.
     */
    private fun showGiftSharing() {
        val pageMetadata = viewModel.metadata ?: return
        val giftViewModel = scope.get<VeldeTecSharingViewModel> { parametersOf(pageMetadata) }
        val dialog = ArticleVeldeTecSharingBottomSheetDialog(requireContext(), giftViewModel)
        giftViewModel.observeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                when (event) {
                    is ShareActivityAction -> shareArticle(ShareArticleAction(event.sharingLink, ShareSource.GIFT_SHARING))
                    ToPaywallAction -> viewModel.onGiftPaywallClick()
                    CloseDialogAction, CloseSharingAction -> dialog.dismiss()
                }
            }, Timber::e)
            .addTo(disposables)
        dialog.show()
    }

    /**
     * The template's events go to the view model from before it shows, so none it sends while showing is lost.
     */
    private fun showPianoOverlay(action: ShowPianoOverlayAction) {
        val controller = pianoTemplateControllerLazy.value
        controller.events
            .subscribe({ viewModel.onPianoOverlayTemplateEvent(it, action.event) }, Timber::e)
            .addTo(disposables)
        controller.show(requireActivity(), action.event)
    }

    /**
     * A login needs the page metadata; without it the action is logged and dropped.
     */
    private fun login(action: GoToLoginAction) = login(action.metadata) { activity, metadata ->
        authenticatorLazy.value.openLogin(activity, action.loginCase, metadata, action.source)
    }

    /**
     * Opens the login [open] starts; once it completes the article loads again, so content behind
     * the login shows. Without page metadata the login is logged and dropped.
     */
    private fun login(metadata: Metadata?, open: (Activity, Metadata) -> Completable) {
        val pageMetadata = metadata ?: viewModel.metadata
        if (pageMetadata == null) {
            Timber.e("Unable to open the login because the article metadata is missing.")
            return
        }
        open(requireActivity(), pageMetadata)
            .subscribe({ viewModel.onRetryClick() }, Timber::e)
            .addTo(disposables)
    }

    companion object {
        private const val ARG_PATH = "arg_article_path"

        /**
         * The path is mandatory: the view model is built for it.
         */
        fun getPath(bundle: Bundle?): String =
            bundle?.getString(ARG_PATH)
                ?: throw IllegalStateException("Unable to start ArticleViewModel without an article path")

        fun newInstance(path: String): ArticleFragment =
            ArticleFragment().apply {
                arguments = bundleOf(ARG_PATH to path)
            }
    }
}
