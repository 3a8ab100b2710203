/*
 * Hosts the main screen and turns its view model's streams into work on the views. onCreate sets
 * the layout, the back callback and the picture-in-picture receiver, then subscribes to actions,
 * visibility and floating-player layout. These subscriptions, along with the login subscription,
 * are held in one CompositeDisposable that onDestroy clears. handleViewAction sends each action to
 * the navigator, the consent manager, the auth flow or a direct view change. Picture-in-picture
 * buttons are built as broadcasts to this package and come back through pipControlReceiver to the
 * view model. Views added at run time go straight into the root ViewGroup, and the overlay and its
 * button are each replaced, never stacked.
 */
package ch.blick.news.news.container.ui

import action.AddOnBackPressedCallbackAction
import action.AddPlayerToFloatingContainerAction
import action.AddViewToFullscreenContainerAction
import action.AttachDalviRixViewAction
import action.EnterPipModeAction
import action.FinishAction
import action.GoToAccountAction
import action.GoToAppUpdateAction
import action.GoToChangeSubscriptionAction
import action.GoToLoginAction
import action.GoToNotificationSettingsAction
import action.GoToPrivacySettingsAction
import action.GoToSettingsAction
import action.GoToSubscriptionAction
import action.GoToTallelinAction
import action.GoToUriAction
import action.HideDalviRixViewAction
import action.NavigateBackAction
import action.NewsContainerViewModelAction
import action.RemoveViewFromFullscreenContainerAction
import action.SetPipActionsAction
import action.ShowSnackbarAction
import app.fragments.SendRequestResultHelper
import action2.ComposeEmailAction
import action2.GoToApplicationToShareAction
import action2.GoToBrowserAction
import action2.GoToCommentingAction
import action2.GoToCydeVoAction
import action2.GoToCydeVoPreloadingStartScreenAction
import action2.GoToInitializationAction
import action2.GoToPathPreloadingStartScreenAction
import action2.GoToSearchAction
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding2.FloatingPlayerBinding
import app.dalvirix.DalviRixView
import app.dispatch4.AuthFlow
import app.extensions.addTo
import app.extensions.setStatusBarColor
import app.extensions.startActivitySafely
import app.ui.nav.NavigationActions
import app.ui.nav.ThemeActions
import app.widget4.FullscreenHost
import ch.blick.news.fr.R
import com.google.android.material.snackbar.Snackbar
import consent.onetrust.OneTrustConsentManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import orientation.OrientationController
import orientation.OrientationMode
import seldato.pip.PipAction
import timber.log.Timber

/**
 * The app's main screen: hosts the pages in R.id.frame_layout_content and carries out the view
 * model's actions through the navigator of its Koin scope.
 */
class NewsContainerActivity : AppCompatActivity(), AndroidScopeComponent, ThemeActions, FullscreenHost {

    /**
     * Koin scope tied to this activity's lifecycle, created by activityScope() on first access.
     */
    override val scope: Scope by activityScope()

    /**
     * Assigned in onCreate before any subscription, so every handler that touches the views can
     * rely on it being set.
     */
    private lateinit var binding: FloatingPlayerBinding
    /**
     * Collects the subscriptions made in onCreate and login(); onDestroy clears it, which disposes
     * each of them.
     */
    private val disposables = CompositeDisposable()
    /**
     * The navigation calls that handleViewAction makes for every page and screen change go through
     * this navigator.
     */
    private val navigator: NavigationActions by inject()
    private val orientationController: OrientationController by inject()
    private val consentManager: OneTrustConsentManager by inject()
    private val authFlow: AuthFlow by inject()
    /**
     * The page reference from the launching intent is the view model's Koin parameter and is null
     * when the extra is missing; the lambda is only evaluated when the view model is first
     * created, so a recreated activity keeps the original reference.
     */
    private val viewModel: NewsContainerViewModel by viewModel {
        parametersOf(intent?.getParcelableExtra<PageReference>(EXTRA_PAGE_REFERENCE))
    }
    /**
     * The tracking debug overlay now in the root, or null; attachDalviRixView and
     * removeDalviRixView keep this field in step with the view tree.
     */
    private var dalviRixView: DalviRixView? = null
    /**
     * The button that opens the overlay; showDalviRixViewButton removes the previous one before
     * adding a new one, so at most one is on screen.
     */
    private var dalviRixViewButton: ImageButton? = null

    /**
     * Taps on the picture-in-picture buttons come back as broadcasts carrying the control type.
     */
    private val pipControlReceiver = object : BroadcastReceiver() {
        // Runs on the main thread for each tapped picture-in-picture button while the receiver is
        // registered.
        override fun onReceive(context: Context, intent: Intent) {
            // An intent without the control-type extra is ignored.
            val controlType = intent.getStringExtra(EXTRA_PIP_CONTROL_TYPE) ?: return
            // valueOf needs the exact constant name; createPipParams writes controlType.name into
            // this same extra, so the two sides must use the same key.
            viewModel.onPipControlButtonClick(PipAction.ControlType.valueOf(controlType))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before anything below reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_container)
        // The error view's reload button asks the view model to load again.
        binding.errorView.setOnReloadClickListener { viewModel.onRetryClick() }
        // Registered with this activity as owner, so the callback goes away when it is destroyed;
        // the fragment back-stack count is passed so the view model can tell how many pages are
        // stacked.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed(supportFragmentManager.backStackEntryCount)
            }
        })
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; the PendingIntents of
        // createPipParams target this package, so they still arrive. The receiver is unregistered
        // in onDestroy.
        registerReceiver(pipControlReceiver, IntentFilter(ACTION_PIP_CONTROL), RECEIVER_NOT_EXPORTED)
        // The reader reporter publishes whether its report went to the upload service.
        SendRequestResultHelper.listenForSendResult(this, viewModel::onTallelinFeedbackSuccess)

        // Each of the three streams is subscribed once per activity instance; an error is logged
        // by Timber and ends that stream.
        viewModel.getViewActions()
            .subscribe(::handleViewAction, Timber::e)
            .addTo(disposables)
        // Visibility states go straight to the layout's data binding.
        viewModel.getVisibilityState()
            .subscribe(binding::setViewState, Timber::e)
            .addTo(disposables)
        // Floating player size and margins follow the view model's layout stream.
        viewModel.getFloatingPlayerContainerLayout()
            .subscribe(::applyFloatingPlayerContainerLayout, Timber::e)
            .addTo(disposables)
        // A recreated activity gets its pages back from the fragment manager.
        if (savedInstanceState == null) {
            viewModel.onCreate()
        }
    }

    /**
     * A push opened while the screen is running brings it to front with the new page.
     */
    override fun onNewIntent(intent: Intent) {
        // getIntent is not replaced here, so only the page reference of this intent is used.
        super.onNewIntent(intent)
        // An intent without a page reference leaves the current page unchanged.
        intent.getParcelableExtra<PageReference>(EXTRA_PAGE_REFERENCE)?.let(viewModel::navigateToArticle)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The view model gets every enter and exit of picture-in-picture mode.
        viewModel.onPipModeChanged(isInPictureInPictureMode)
    }

    /**
     * Subscriptions are cleared first so no action reaches views being torn down; the view model
     * is told only when the activity is finishing, not on a configuration change.
     */
    override fun onDestroy() {
        disposables.clear()
        unregisterReceiver(pipControlReceiver)
        if (isFinishing) {
            viewModel.onDestroy()
        }
        super.onDestroy()
    }

    override fun setOnBackPressedCallback(callback: OnBackPressedCallback) {
        // Callbacks added here live until this activity is destroyed, as it is their lifecycle
        // owner.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Fullscreen views go into the root after the existing children, so they draw above the
     * content; the cast relies on the layout's root being a ViewGroup.
     */
    override fun addFullscreenView(layoutParams: ViewGroup.LayoutParams, view: View) {
        (binding.root as ViewGroup).addView(view, layoutParams)
    }

    /**
     * Removes a view added through addFullscreenView; a view that is not a child of the root is
     * left alone by removeView.
     */
    override fun removeViewFromFullscreenContainer(view: View) {
        (binding.root as ViewGroup).removeView(view)
    }

    override fun applyConfiguration(configuration: OrientationMode) {
        // Orientation changes are delegated to the injected controller.
        orientationController.setConfiguration(configuration)
    }

    override fun setStatusBarLight(isAppearanceLight: Boolean) {
        // The window's current colour is passed back unchanged, so only the light or dark
        // appearance flag changes.
        window.setStatusBarColor(window.statusBarColor, isAppearanceLight)
    }

    /**
     * Maps each action to one call. The back-callback and fullscreen actions reuse the
     * FullscreenHost methods above. GoToTallelinAction opens a fixed path with animation and no
     * source. EnterPipModeAction reads the current buttons from the view model at that moment,
     * while SetPipActionsAction uses the ones it carries.
     */
    private fun handleViewAction(action: NewsContainerViewModelAction) {
        when (action) {
            is GoToPathAction -> navigator.goToPath(action.path, action.source, action.withAnimation)
            is GoToPathPreloadingStartScreenAction -> navigator.openStartScreen(action.path, action.startScreenPath)
            is GoToCydeVoAction -> navigator.openArticle(action.articleId, action.sourceWidgetId)
            is GoToCydeVoPreloadingStartScreenAction -> navigator.openArticleAt(action.articleId, action.startScreenPath)
            is GoToBrowserAction -> navigator.goToBrowser(action.url, action.referrer)
            is GoToCommentingAction -> navigator.openDiscussion(action.discussionTypeId, action.metadata)
            is GoToSearchAction -> navigator.openSearchQuery(action.query)
            is GoToUriAction -> navigator.openUri(action.uri)
            is GoToInitializationAction -> navigator.openPage(action.initialPageReference)
            is GoToApplicationToShareAction -> navigator.shareApp(action.applicationPackageName, action.message)
            is GoToAccountAction -> navigator.openHome()
            is GoToSubscriptionAction -> navigator.openSearch()
            is GoToChangeSubscriptionAction -> navigator.openLogin()
            is GoToSettingsAction -> navigator.openSettings()
            is GoToLoginAction -> login()
            is GoToNotificationSettingsAction -> navigator.openMenu()
            is GoToAppUpdateAction -> navigator.openProfile()
            is GoToTallelinAction -> navigator.goToPath(TALLELIN_PATH, null, true)
            is GoToPrivacySettingsAction -> consentManager.showPreferenceCenter(this)
            is NavigateBackAction -> navigator.goBack()
            is FinishAction -> finish()
            is ComposeEmailAction -> composeEmail(action.receiverEmailAddress)
            is ShowSnackbarAction -> Snackbar.make(binding.root, action.message, Snackbar.LENGTH_LONG).show()
            is AddOnBackPressedCallbackAction -> onBackPressedDispatcher.addCallback(this, action.callback)
            is AddPlayerToFloatingContainerAction -> binding.floatingPlayerCardView.addView(action.seldaToPlayerView)
            is AddViewToFullscreenContainerAction -> addFullscreenView(action.layoutParams, action.view)
            is RemoveViewFromFullscreenContainerAction -> removeViewFromFullscreenContainer(action.view)
            is EnterPipModeAction -> enterPictureInPictureMode(createPipParams(viewModel.getPipActions()))
            is SetPipActionsAction -> setPictureInPictureParams(createPipParams(action.actions))
            is AttachDalviRixViewAction -> attachDalviRixView(action)
            is HideDalviRixViewAction -> removeDalviRixView()
            is ShowDalviRixViewButtonAction -> showDalviRixViewButton(action.layout)
        }
    }

    /**
     * The login result is only logged; the subscription is held in disposables, so clearing them
     * in onDestroy disposes it.
     */
    private fun login() {
        authFlow.launchLogin(this)
            .subscribe({ Timber.d("Login SUCCESS") }, Timber::e)
            .addTo(disposables)
    }

    private fun composeEmail(receiverEmailAddress: String) {
        // ACTION_SENDTO with a mailto: URI is offered only to apps that handle e-mail; the intent
        // is started through startActivitySafely.
        startActivitySafely(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$receiverEmailAddress")))
    }

    /**
     * The margin pads both sides of the container, not the card itself. The card's height is a
     * share of the display height, truncated: 2000 px with heightRatio 0.35 gives 700 px.
     */
    private fun applyFloatingPlayerContainerLayout(layout: FloatingPlayerContainerLayout) {
        val container = binding.floatingPlayerCardViewContainer
        container.setPadding(layout.horizontalMargin, 0, layout.horizontalMargin, 0)
        binding.floatingPlayerCardView.layoutParams = binding.floatingPlayerCardView.layoutParams.apply {
            height = (resources.displayMetrics.heightPixels * layout.heightRatio).toInt()
        }
    }

    /**
     * Each PipAction becomes a RemoteAction whose control-type name serves as title and
     * description. Its broadcast intent is bound to this package and carries the name as an extra.
     * Separate request codes keep the PendingIntents apart, since intents that differ only in
     * extras would otherwise match one PendingIntent. FLAG_IMMUTABLE stops the system from filling
     * in the intent.
     */
    private fun createPipParams(actions: List<PipAction>): PictureInPictureParams =
        PictureInPictureParams.Builder()
            .setActions(actions.map { pipAction ->
                val intent = Intent(ACTION_PIP_CONTROL)
                    .setPackage(packageName)
                    .putExtra(EXTRA_PIP_CONTROL_TYPE, pipAction.controlType.name)
                RemoteAction(
                    Icon.createWithResource(this, pipAction.iconResId),
                    pipAction.controlType.name,
                    pipAction.controlType.name,
                    PendingIntent.getBroadcast(this, pipAction.requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
                )
            })
            .build()

    private fun attachDalviRixView(action: AttachDalviRixViewAction) {
        // Any earlier overlay is removed first, so a repeated action replaces it instead of
        // stacking a second one.
        removeDalviRixView()
        val view = DalviRixView(this)
        view.setViewModel(action.presenter)
        (binding.root as ViewGroup).addView(view)
        dalviRixView = view
    }

    private fun removeDalviRixView() {
        // With no overlay attached, only the field is reset.
        dalviRixView?.let { (binding.root as ViewGroup).removeView(it) }
        dalviRixView = null
    }

    private fun showDalviRixViewButton(layout: ButtonLayout) {
        // The previous button, if any, is taken out before a new one is built.
        dalviRixViewButton?.let { (binding.root as ViewGroup).removeView(it) }
        val button = ImageButton(this)
        button.setImageResource(layout.drawableRes)
        button.setOnClickListener { viewModel.onDalviRixViewButtonClick() }
        // Width and height are both size; top-end gravity puts the button in the upper corner at
        // the layout direction's end, pushed down by marginTop.
        val params = FrameLayout.LayoutParams(layout.size, layout.size, Gravity.TOP or Gravity.END)
        params.topMargin = layout.marginTop
        (binding.root as ViewGroup).addView(button, params)
        dalviRixViewButton = button
    }

    /**
     * Which of the content, error and loading views are shown.
     */
    data class VisibilityLayout(
        val isContentVisible: Boolean,
        val isErrorVisible: Boolean,
        val isLoadingVisible: Boolean
    )

    /**
     * Side margin of the floating player and its height as a share of the window.
     */
    data class FloatingPlayerContainerLayout(val horizontalMargin: Int, val heightRatio: Float)

    /**
     * Icon, top margin and size of the tracking debug button.
     */
    data class ButtonLayout(val drawableRes: Int, val marginTop: Int, val size: Int)

    /**
     * These keys are shared by the intents built here, onNewIntent, and the PiP receiver with its
     * PendingIntents; changing one changes every side.
     */
    companion object {
        private const val EXTRA_PAGE_REFERENCE = "arg_initial_page_information"
        /**
         * Both the receiver's filter action and the action of each PiP PendingIntent's intent.
         */
        private const val ACTION_PIP_CONTROL = "ch.blick.news.PIP_CONTROL"
        private const val EXTRA_PIP_CONTROL_TYPE = "pip_control_type"
        /**
         * Page path opened for GoToTallelinAction.
         */
        private const val TALLELIN_PATH = "/tallelin"

        /**
         * A null reference still puts the extra, and the view model then receives null.
         */
        fun createIntent(context: Context, initialPageReference: PageReference?): Intent =
            Intent(context, NewsContainerActivity::class.java)
                .putExtra(EXTRA_PAGE_REFERENCE, initialPageReference)

        /**
         * Wraps the string reference and its source into a PageReference before building the
         * intent.
         */
        fun newIntent(context: Context, reference: String, source: PageReference.Source): Intent =
            createIntent(context, PageReference(source, reference))

        /**
         * Hands a value of one of the screen's streams to its handler.
         */
        @JvmStatic
        fun handleEvent(obj: Any?, handler: Function1<Any?, Unit>) {
            // The handler runs on the caller's thread with the value as given, null included.
            handler(obj)
        }
    }
}
