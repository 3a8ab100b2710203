/*
 * Hosts a ViewPager2 of items from the view model, with one shared player controls view, a loading
 * indicator, an error view and an onboarding overlay. onViewCreated subscribes to three view model
 * streams (items for the adapter, a Layout for visibility, one-shot actions) and only then calls
 * bindStreamsAndLoad, so nothing emitted during loading is missed. Page selections go back to the
 * view model together with the controls view, and actions come back as clipboard copies,
 * keep-screen-on changes, a share sheet or the onboarding overlay. All subscriptions share one
 * CompositeDisposable, which onDestroyView clears along with the binding.
 */
package cydevo.presenter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.extensions.addTo
import app.extensions.copyToClipboard
import app.extensions.requestInsetsWhenAttached
import app.extensions.setThrottledClickListener
import app.share.ShareBottomSheetDialogFragment as ShareSheetDialogFragment
import app.share.ShareSheetEvent
import app.bites.model.CydeVoBiteModel
import okhttp3.HttpUrl
import ch.blick.news.base.interfaces.ScreenResult
import ch.blick.news.cydevo.domain.CydeVoMetadata
import ch.blick.news.cydevo.ui.error.CydeVoErrorView
import databinding.FragmentBitesFastlaneBinding as BitesFastlaneBinding
import databinding.BitesFastlaneOnboardingBindingImpl as BitesFastlaneOnboardingBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import cydevo.CydeVoAdapter
import player.LoopingPlayerView as PlayerView
import timber.log.Timber
import kotlin.collections.getOrNull

class CydeVoFragment : ScopeFragment() {

    /**
     * Stores the binding in _binding, which the binding getter reads; that getter throws before
     * this runs and after onDestroyView resets it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = BitesFastlaneBinding.inflate(inflater, container, false)
        .also { _binding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.release()
        controlsView.reload()

        // Reset nullables to not leak View objects
        onboardingView = null
        _binding = null

        // clear() rather than dispose() keeps the CompositeDisposable usable, so subscriptions
        // added after the view is recreated are not disposed at once.
        disposables.clear()
        viewModel.dispose()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // While the fragment is being removed this branch runs even when not hidden, and then
        // reports visible because the value is !hidden.
        if (hidden || isRemoving) {
            viewModel.onVisibilityChanged(isVisible = !hidden)
        } else {
            // On becoming visible again, the listener stores every delivered result in
            // screenResult before visibility is reported.
            screenResultModel.registerListener(this) { screenResult = it }
            hostFragment?.dismissDialog()
            viewModel.onVisibilityChanged(true)
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.pauseCurrentPlayer()
    }

    override fun onStart() {
        super.onStart()
        // The lazy pageChangeListener gives the same instance here and in onStop, which
        // unregistering needs; page selections therefore reach the view model only while the
        // fragment is started.
        binding.cydeVoViewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onStop() {
        super.onStop()
        binding.cydeVoViewPager.unregisterOnPageChangeCallback(pageChangeListener)
        // Leaving the screen always turns keep-screen-on off through the host.
        setHostNavigationEnabled(isEnabled = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hostFragment?.dismissDialog()
        binding.cydeVoControlsPlaceholder.cydeVoControlsPlaceholderCloseImage
            .setThrottledClickListener { viewModel.observeUiEvent(FastlaneClosedEvent) }
        binding.cydeVoErrorView.setOnReloadClickListenerWithThrottling {
            viewModel.observeUiEvent(FastlaneOpenedEvent)
        }

        // Observers are attached before bindStreamsAndLoad, so the first items, layout and actions
        // from the load reach the view.
        applyWindowInsetsOnControlsPlaceholder()
        bindControlsViewModel()
        setupPager()
        observeItems()
        observeLayout()
        observeViewModelActions()

        viewModel.bindStreamsAndLoad()
    }

    private fun applyWindowInsetsOnControlsPlaceholder() {
        binding.cydeVoControlsPlaceholder.root.apply {
            // Keeps the controls below the status bar
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
                val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                // The margin can only be set on FrameLayout params; for any other parent type the
                // insets are logged and the margin is left unchanged.
                val params = view.layoutParams as? FrameLayout.LayoutParams
                if (params == null) {
                    Timber.e("Unable to update LayoutParams since the class is not matching: ${view.layoutParams}")
                } else {
                    params.topMargin = statusBarInsets.top
                    view.layoutParams = params
                }
                // Returning the insets unconsumed lets other views still receive them.
                windowInsets
            }
            requestInsetsWhenAttached()
        }
    }

    private fun observeItems() {
        viewModel.viewPagerViewModelsObservable
            .subscribe(
                adapter::submitList,
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun observeLayout() {
        viewModel.layoutObservable
            .subscribe(
                ::setLayout,
                Timber::e,
            )
            .addTo(disposables)
    }

    /**
     * Maps the Layout state onto view visibility, one flag per view.
     */
    private fun setLayout(layout: Layout) {
        binding.cydeVoControlsPlaceholder.cydeVoControlsPlaceholderConstraintLayout.isVisible =
            layout.isControlsPlaceholderVisible
        binding.cydeVoLoadingIndicator.isVisible = layout.isLoadingVisible
        binding.cydeVoErrorView.apply {
            // A null error layout leaves the error view's previous content in place, while its
            // visibility is still updated.
            layout.error.layout?.let { setLayout(it) }
            isVisible = layout.error.isVisible
        }
    }

    private fun bindControlsViewModel() {
        controlsView.setViewModel(viewModel.playerViewModel)
    }

    /**
     * Has no effect when the activity does not implement ShareDialogListener, because hostFragment
     * is then null.
     */
    private fun setHostNavigationEnabled(isEnabled: Boolean) {
        hostFragment?.setKeepScreenOnEnabled(isEnabled)
    }

    private fun setupPager() {
        binding.cydeVoViewPager.adapter = adapter
    }

    private fun observeViewModelActions() {
        viewModel.actionObservable
            .subscribe(
                ::handleViewModelAction,
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: CydeVoViewModelAction) {
        when (action) {
            is CopyTextToClipboardAction -> context?.copyToClipboard(
                action.label,
                action.text,
            )

            is SetKeepScreenOnEnabledAction -> setHostNavigationEnabled(action.isEnabled)
            is ShowShareDialogAction -> shareBite(action.sharedBite, action.shareUrl)
            // RefreshAction removes the onboarding overlay, and DismissAction adds it.
            RefreshAction -> removeOnboardingView()
            DismissAction -> inflateOnboarding()
        }
    }

    private fun inflateOnboarding() {
        val container = binding.cydeVoContainerFrameLayout
        // attachToParent is true, so the overlay root is added to the container here, and
        // onboardingView keeps it for removeOnboardingView.
        BitesFastlaneOnboardingBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            true,
        )
            .also { onboardingBinding ->
                onboardingView = onboardingBinding.root
                onboardingBinding.cydeVoOnboardingHandImage.animateOnboardingHand()
                onboardingBinding.setupOnboardingButton()
            }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun BitesFastlaneOnboardingBinding.setupOnboardingButton() {
        // A tap on the button reports a pause, while the container's touch listener below reports
        // a stop on finger lift.
        cydeVoOnboardingButton.setThrottledClickListener { viewModel.onPlayerPaused() }

        // Consumes every touch; lifting the finger notifies the view model
        cydeVoOnboardingContainer.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                viewModel.onPlayerStopped()
            }

            true
        }
    }

    private fun shareBite(sharedBite: CydeVoBiteModel, shareUrl: HttpUrl) {
        ShareSheetDialogFragment
            .newInstance(shareUrl.toString())
            .apply {
                // Subscribing before show() means events from the sheet are caught from the start;
                // each one is paired with the shared bite before it reaches the view model.
                observeShareEvents(getEvents(), sharedBite)
                show(this@CydeVoFragment.childFragmentManager, "ShareBottomSheetDialogFragment")
            }
    }

    private fun observeShareEvents(
        events: Observable<ShareSheetEvent>,
        sharedBite: CydeVoBiteModel,
    ) {
        events
            .map { CydeVoShareUiEvent(it, sharedBite) }
            .subscribe(
                viewModel::observeUiEvent,
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun removeOnboardingView() {
        // Removes the stored overlay from the container, if any, and drops the reference so the
        // view is not held after removal.
        onboardingView?.let(binding.cydeVoContainerFrameLayout::removeView)
        onboardingView = null
    }

    /**
     * One cycle plays sequentially: 200 ms delay then a 200 ms fade-in, 200 ms delay then an 800
     * ms rotation from -60 to -15 degrees, and 200 ms delay then a 200 ms fade-out, so 1600 ms in
     * all.
     */
    private fun View.animateOnboardingHand() {
        val alphaToVisible = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
            .apply {
                startDelay = 200L
                duration = 200L
            }

        val rotateChange = ObjectAnimator.ofFloat(this, "rotation", -60f, -15f)
            .apply {
                startDelay = 200L
                duration = 800L
            }

        val alphaToInvisible = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
            .apply {
                duration = 200L
                startDelay = 200L
            }

        val animatorSet = AnimatorSet().apply {
            playSequentially(alphaToVisible, rotateChange, alphaToInvisible)
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // start() resolves to the enclosing AnimatorSet, so the cycle loops for as
                        // long as the hand view stays attached, and stops once the overlay leaves
                        // the window.
                        if (this@animateOnboardingHand.isAttachedToWindow) start()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                },
            )
        }

        animatorSet.start()
    }

    private fun createPageChangeListener(): ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull skips positions that are outside the adapter's current list.
                val newPlayerItem = adapter.currentList.getOrNull(position) ?: return
                // The single controlsView is passed with every selected item.
                viewModel.selectItem(newPlayerItem, controlsView)
            }
        }

    /**
     * View state from the view model that says which of the controls placeholder, loading
     * indicator and error view are shown.
     */
    data class Layout(
        val error: Error,
        val isControlsPlaceholderVisible: Boolean,
        val isLoadingVisible: Boolean,
    ) {
        data class Error(
            val isVisible: Boolean,
            val layout: CydeVoErrorView.Layout?,
        )
    }

    companion object {
        private const val ARG_METADATA = "arg_metadata"
        private const val ARG_SOURCE_ARTICLE_ID = "arg_source_article_id"
        private const val ARG_SOURCE_WIDGET_ID = "arg_source_widget_id"

        /**
         * Reading a missing metadata entry throws IllegalStateException, as does a missing article
         * id below; the widget id may be absent.
         */
        private val Bundle.metadata: CydeVoMetadata
            get() = getParcelable<CydeVoMetadata>(ARG_METADATA)
                ?: error("CydeVo can't be performed because metadata is missed.")

        private val Bundle.sourceArticleId: String
            get() = getString(ARG_SOURCE_ARTICLE_ID)
                ?: error("CydeVo can't be performed because articleId is missed.")

        private val Bundle.sourceWidgetId: String?
            get() = getString(ARG_SOURCE_WIDGET_ID)

        /**
         * Packs the three values into the fragment arguments, and the viewModel delegate reads
         * them back through the Bundle getters.
         */
        fun newInstance(
            metadata: CydeVoMetadata,
            sourceArticleId: String,
            sourceWidgetId: String?,
        ) = CydeVoFragment().apply {
            arguments = bundleOf(
                ARG_METADATA to metadata,
                ARG_SOURCE_ARTICLE_ID to sourceArticleId,
                ARG_SOURCE_WIDGET_ID to sourceWidgetId,
            )
        }
    }

    /**
     * One PlayerView is built lazily from the fragment context and kept across pages and view
     * recreations; requireContext throws if the fragment is not attached when it is first used.
     */
    private val controlsView: PlayerView by lazy {
        PlayerView(requireContext())
    }

    /**
     * Written by the listener registered in onHiddenChanged.
     */
    var screenResult: ScreenResult? = null

    private val screenResultModel: ScreenResult.ResultListenerRegistrar by inject()

    private val pageChangeListener: ViewPager2.OnPageChangeCallback by lazy {
        createPageChangeListener()
    }

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * When arguments is null all three parameters are null; when arguments exist but metadata or
     * article id is missing, creating the view model throws.
     */
    private val viewModel: CydeVoViewModel by viewModel {
        parametersOf(
            arguments?.metadata,
            arguments?.sourceArticleId,
            arguments?.sourceWidgetId,
        )
    }

    /**
     * The injected adapter outlives each view, which is why onDestroyView releases it.
     */
    private val adapter: CydeVoAdapter by inject()

    private var onboardingView: View? = null

    private var _binding: BitesFastlaneBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws a
     * NullPointerException.
     */
    private val binding: BitesFastlaneBinding
        get() = _binding!!

    /**
     * Null when the activity does not implement ShareDialogListener, which turns every host call
     * into a no-op.
     */
    private val hostFragment: ShareDialogListener?
        get() = activity as? ShareDialogListener
}
