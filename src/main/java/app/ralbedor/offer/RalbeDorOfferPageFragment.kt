/*
 * Hosts an offer page whose content and behaviour are all driven by RalbeDorOfferPageViewModel
 * streams. onViewCreated subscribes to the loading, payment-loading, action and widget streams,
 * and only then calls viewModel.start(), so every subscription exists before start runs. Incoming
 * actions are dispatched by type to the login template, the billing flow, the shop dialog or a
 * snackbar. Every subscription goes into one CompositeDisposable, which is cleared in
 * onDestroyView together with releasing the binding.
 */
package app.ralbedor.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import billing2.BillingManager
import app.databinding2.RalbeDorOfferBinding
import app.extensions.addTo
import app.extensions.getColorOrZero
import app.extensions.getStringSafe
import piano.PianoTemplateEvent
import app.ui.nav.ThemeActions
import orientation.OrientationMode
import app.ui.nav.MetadataSource
import app.ui.nav.PageActions
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import com.android.billingclient.api.BillingFlowParams
import app.extensions.isTitleCentered
import app.extensions.setNavigationIconTint
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.scope.ScopeFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import subscription2.AboShopDialogFragment
import timber.log.Timber

/**
 * A [Fragment] that showcases our "Blick Plus" product.
 */
class RalbeDorOfferPageFragment : ScopeFragment(), MetadataSource {

    /**
     * Injected through Koin and used only to open the login template.
     */
    private val authenticator by inject<PageActions>()
    private val viewModel by viewModel<RalbeDorOfferPageViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws a
     * NullPointerException outside that window.
     */
    private var binding: RalbeDorOfferBinding? = null
    private val requireBinding: RalbeDorOfferBinding
        get() = binding!!
    /**
     * Cleared rather than disposed on each onDestroyView, so it can accept new subscriptions if
     * the view is created again.
     */
    private val disposables = CompositeDisposable()

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RalbeDorOfferBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Must run before binding is nulled, because requireBinding throws afterwards.
        requireBinding.recyclerView.release()
        binding = null

        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        observeLoadingVisible()
        observePaymentLoadingVisible()
        observeViewModelActions()
        observeOffers()
        viewModel.start()
        // ownerListener is null when the activity does not implement ThemeActions, and then this
        // call is skipped.
        ownerListener?.applyConfiguration(OrientationMode.DEFAULT)
    }

    private fun observeLoadingVisible() {
        // Stream errors are logged through Timber and end the subscription, so visibility stops
        // updating after an error.
        viewModel.observeLoading()
            .subscribe(requireBinding::setContainerVisible, Timber::e)
            .addTo(disposables)
    }

    private fun observePaymentLoadingVisible() {
        viewModel.observePaymentLoading()
            .subscribe(requireBinding::setLoadingVisible, Timber::e)
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.observeActions()
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun observeOffers() {
        val recyclerView = requireBinding.recyclerView
        viewModel.observeWidgetsStream()
            .subscribe(recyclerView::setWidgetViewModels, Timber::e)
            .addTo(disposables)
    }

    private val ownerListener get() = activity as? ThemeActions

    /**
     * Action types not matched here are silently ignored; ShowAboShopDialogAction is a singleton
     * object, so it is matched with == instead of is.
     */
    private fun handleViewModelAction(action: RalbeDorOfferPageViewModelAction) {
        if (action is GoToLoginFromDalraNixAction) {
            val (metadata, moduleName, pianoEvent) = action
            launchPianoLogin(metadata, moduleName, pianoEvent)
        } else if (action is LaunchBillingFlowAction) {

            val (billingFlowParams, googleBillingClient) = action
            launchBillingFlow(billingFlowParams, googleBillingClient)
        } else if (action == ShowAboShopDialogAction) {
            showAboShopDialog()
        } else if (action is ShowSnackbarAction) {
            showSnackbar(action.message)
        }
    }

    private fun launchBillingFlow(
        billingFlowParams: BillingFlowParams,
        googleBillingClient: BillingManager
    ) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the action arrives.
        val activity = requireActivity()
        googleBillingClient.launchBillingFlow(activity, billingFlowParams)
    }

    private fun launchPianoLogin(
        metadata: Metadata,
        moduleName: String?,
        pianoEvent: PianoTemplateEvent
    ) {
        // The view model is notified only when the template emits successfully, and errors are
        // just logged; because the subscription is added to disposables, it is dropped if the view
        // is destroyed first.
        val loginComplete = authenticator.openPianoTemplate(requireActivity(), metadata, pianoEvent)
            .subscribe(
                { viewModel.onPianoTemplateEvent(moduleName, pianoEvent) },
                Timber::e
            )

        loginComplete
            .addTo(disposables)
    }

    // endregion

    // region Viewing this page

    override val metadata: Metadata get() = viewModel.metadata

    // endregion

    // region Toolbar

    private fun setupToolbar() {
        val toolbar = requireBinding.toolbar

        toolbar.isTitleCentered = true

        toolbar.setTitleTextAppearance(toolbar.context, R.style.RalbeDorOfferPageToolbarTextStyle)

        toolbar.title = toolbar.context.getStringSafe(R.string.blick_plus_offer_page_title)

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationIconTint(
            toolbar.context.getColorOrZero(R.color.toolbar_icon_color)
        )
        // Back navigation is left to the view model's dismissScreen instead of the fragment
        // popping itself.
        toolbar.setNavigationOnClickListener {
            viewModel.dismissScreen()
        }
    }

    // endregion

    // region Alerts

    private fun showAboShopDialog() {
        // openInfoPage is passed in as the dialog's callback; the null tag means repeated actions
        // can stack several dialogs.
        AboShopDialogFragment(viewModel::openInfoPage)
            .show(parentFragmentManager, null)
    }

    private fun showSnackbar(message: String) {
        // Anchored to the binding root, so this only works while the view exists.
        Snackbar.make(requireBinding.root, message, Snackbar.LENGTH_LONG)
            .show()
    }

    // endregion
}
