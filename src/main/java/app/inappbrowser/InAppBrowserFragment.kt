/*
 * Hosts a web view that shows a URL passed in as an argument, optionally with a Referer header,
 * and lets the view model drive it. Once the view exists, the fragment subscribes to the view
 * model's title and action streams and then asks it to load the start URL. Actions come back to
 * start login, reload the page, or configure the web view and load a page. Finished pages, link
 * taps and JavaScript bridge events go to the view model, and Back steps through the web view's
 * history before leaving. Rx subscriptions share one CompositeDisposable, which is cleared when
 * the view is destroyed.
 */
package app.inappbrowser

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf

import app.auth.LoginStarter
import scope.BaseFragment
import app.consent4.CmpConsentWebViewClient
import app.di.koin.KoinServiceLocator
import app.extensions.addTo
import app.extensions.isTitleCentered
import app.extensions.toLinkTarget
import inappbrowser.FragmentInAppBrowserWebViewBinding as InAppBrowserWebViewBinding
import app.player.events.PlayerCallback
import webview.events.WebViewEventBridge
import app.widget4.WidgetIdentity
import ch.blick.news.base.interfaces.ScreenResult
import ch.blick.news.fr.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class InAppBrowserFragment : BaseFragment() {

    // region Properties
    private var _binding: InAppBrowserWebViewBinding? = null
    private val loginManager: LoginStarter by KoinServiceLocator.inject(LoginStarter::class.java)
    private val webViewModel: WidgetIdentity by KoinServiceLocator.inject(WidgetIdentity::class.java)
    private val disposables = CompositeDisposable()
    /**
     * Created lazily on first use in onAttach, so a single callback instance is registered.
     */
    private val backCallback by lazy(::createBackCallback)
    /**
     * Null when newInstance got no referrer, because the key is then never written to the
     * arguments.
     */
    private val referrer : String? by lazy {
        arguments?.getString("referrer")
    }
    private val screenResultHolder by inject<ScreenResult.ResultListenerRegistrar>()
    /**
     * Read lazily from the arguments and also passed to the view model's Koin factory as its
     * parameter.
     */
    private val url by lazy { arguments?.getString("url") }
    private val viewModel: InAppBrowserViewModel by viewModel { parametersOf(url) }

    private val jsBridge: WebViewEventBridge by KoinServiceLocator.inject(WebViewEventBridge::class.java)

    /**
     * Throws if read before onCreateView has inflated the layout, and every web view and toolbar
     * helper reads it.
     */
    private val binding: InAppBrowserWebViewBinding get() = _binding!!
    /**
     * Null when the activity does not implement PlayerCallback, and then onViewCreated skips the
     * update.
     */
    private val parentHost: PlayerCallback? get() = activity as? PlayerCallback

    /**
     * Set by the listener registered in onHiddenChanged to the latest result delivered to this
     * fragment.
     */
    var screenResult: ScreenResult? = null

    // endregion

    // region Override functions
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = InAppBrowserWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the title, action and login subscriptions, so their callbacks stop reaching the
        // destroyed view.
        disposables.clear()
        viewModel.clearSubscriptions()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Registers only when the fragment becomes visible and its state is not yet saved, and
        // hiding it registers nothing.
        if (!hidden && !isStateSaved) {
            screenResultHolder.registerListener(this) { screenResult = it }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentHost?.onUpdate()
        // The action and title streams are subscribed and the toolbar is built before
        // loadStartUrl, so the fragment is already listening when the start page is requested.
        with(viewModel) {
            observeViewModelActions()
            observeTitle()
            setupToolbar()
            loadStartUrl()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With this fragment as lifecycle owner, the callback only acts while the fragment is
        // started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }
    // endregion

    // region Functions
    private fun startLogin(loginCase: String, source: String) {
        // The login result goes to the view model, errors are only logged, and the subscription is
        // cleared together with the view.
        loginManager.start(requireActivity(), loginCase, source)
            .subscribe(viewModel::onLoginSuccess, Timber::e)
            .addTo(disposables)
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            isTitleCentered = true
            inflateMenu(R.menu.in_app_browser_menu)
            setTitleTextAppearance(context, R.style.InAppBrowserToolbarTextStyle)
            setOnMenuItemClickListener { onMenuItemClicked(it) }
        }
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.menu_close -> {
                viewModel.navigateBack()
                true
            }

            else -> false
        }

    private fun reloadPage() {
        binding.webview.reload()
    }

    private fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    private fun loadPage(
        referrer: String?,
        url: String
    ) {
        // The web view is configured again on every StartWebViewAction before the URL loads.
        val webView = binding.webview
        configureWebView(webView)
        loadUrl(referrer, url)
    }

    private fun observeTitle() {
        viewModel.title
            .subscribe(::setTitle, Timber::e)
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.actions
            .subscribe(::handleViewModelActions, Timber::e)
            .addTo(disposables)
    }

    private fun handleViewModelActions(action: InAppBrowserWebViewModelAction) {
        // CloseAction only reloads the current page, and every page started by the view model is
        // loaded with the referrer from the arguments.
        when (action) {
            is GoToLoginAction -> startLogin(action.loginCase, action.source)
            is CloseAction -> reloadPage()
            is StartWebViewAction -> loadPage(referrer, action.url)
        }
    }

    companion object {
        /**
         * For example, newInstance(null, u) stores only the url key, so referrer later reads null
         * and pages load without a Referer header.
         */
        fun newInstance(referrer: String?,url: String) = InAppBrowserFragment().apply {
            arguments = bundleOf("url" to url).apply {
                referrer?.let {
                    putString("referrer", it)
                }
            }
        }
    }

    private fun loadUrl(referrer: String?,url: String) {
        val webView = binding.webview
        // A non-null referrer is sent as an extra Referer request header, and otherwise the plain
        // loadUrl overload is used.
        if (referrer != null) {
            webView.loadUrl(url, mapOf("Referer" to referrer))
        } else {
            webView.loadUrl(url)
        }
    }

    private fun configureWebView(webView: WebView) {
        webView.apply {
            // JavaScript has to be on for pages to reach the bridge added below.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Appends the view model's suffix, after a space, to the web view's current user
            // agent.
            settings.userAgentString += " ${viewModel.userAgentSuffix}"
            webViewClient = object : CmpConsentWebViewClient(webViewModel) {
                override fun onPageFinished(
                    view: WebView?,
                    url: String?
                ) {
                    super.onPageFinished(view, url)
                    // Each finished page lets the view model derive a new title, which reaches the
                    // toolbar through observeTitle.
                    viewModel.updateTitleFromUrl(url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val url = request?.url?.toString()
                    val target = url?.toLinkTarget()
                    // handleDeepLink gets a null target when the request has no URL. A non-null
                    // answer decides the override, and a null answer leaves the decision to
                    // CmpConsentWebViewClient's default handling.
                    return viewModel.handleDeepLink(target) ?: super.shouldOverrideUrlLoading(
                        view,
                        request
                    )
                }
            }
            // Pages reach the bridge as window.BlickAndroidJsBridge, and its event stream is
            // handed to the view model.
            addJavascriptInterface(jsBridge, "BlickAndroidJsBridge")
            viewModel.bindEvents(jsBridge.events)
        }
    }


    // Back navigates inside the web view first, then leaves the browser.
    private fun createBackCallback(): OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with(binding.webview) {
                if (canGoBack()) {
                    goBack()
                } else {
                    viewModel.navigateBack()
                }
            }
        }
    }
    // endregion
}
