package changesubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.blick.news.fr.R
import app.extensions.addTo
import app.extensions.getColorOrNull
import app.extensions.getStringSafe
import app.extensions.setThrottledFunctionClickListener
import app.databinding2.SubscriptionChangeBinding
import app.ui.nav.ThemeActions
import orientation.OrientationMode
import subscription2.AboShopDialogFragment
import app.extensions.isTitleCentered
import app.extensions.setNavigationIconTint
import org.koin.androidx.viewmodel.ext.android.getViewModel
import billing2.BillingManager
import timber.log.Timber
import com.google.android.material.snackbar.Snackbar

/**
 * Fragment to change the user's subscription.
 */
class ChangeSubscriptionFragment : org.koin.androidx.scope.ScopeFragment() {

    /**
     * Gets the view model.
     */
    private val viewModel: ChangeSubscriptionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved on first access only; NONE skips locking, which assumes every access happens on
        // the main thread.
        getViewModel<ChangeSubscriptionViewModel>()
    }

    /**
     * Gets or sets the data binding object.
     *
     * Created when the view is inflated and set to null when the view is torn down to ensure no access afterwards.
     */
    private var _binding: SubscriptionChangeBinding? = null

    /**
     * Disposables which are released together with the view.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Sets up the purchase button click actions.
     */
    private fun setupPurchaseButtons() {
        listOf(
            binding.monthlyPurchaseButton,
            binding.yearlyPurchaseButton,
            binding.googlePlayButton
        ).forEach {
            // Throttled so a quick double tap cannot start two purchase flows; all three buttons
            // report their own view id, and the view model tells them apart by that id.
            it.setThrottledFunctionClickListener { view ->
                viewModel.onPurchaseClick(view.id)
            }
        }
    }

    /**
     * Sets up the toolbar.
     */
    private fun setupToolbar() {
        binding.toolbar.apply {
            isTitleCentered = true
            setTitleTextAppearance(context, R.style.ChangeSubscriptionToolbarTextStyle)
            title = context.getStringSafe(R.string.change_subscription_title)
            setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            setNavigationIconTint(getToolbarIconColor())
            setNavigationOnClickListener(this@ChangeSubscriptionFragment::onToolbarNavigationClick)
        }
    }

    /**
     * Notifies the view model when the navigation button of the toolbar is clicked.
     */
    private fun onToolbarNavigationClick(view: View) {
        viewModel.onBackPressed()
    }

    /**
     * Shows the Abo shop dialog.
     */
    private fun showAboShopDialog() {
        AboShopDialogFragment(viewModel::refreshAvailableSubscriptions).show(parentFragmentManager, null)
    }

    /**
     * Shows a snackbar with the specified message.
     */
    private fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    // Lifecycle

    /**
     * Inflates the view of this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself; passing true would add it twice.
        _binding = SubscriptionChangeBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Releases the resources bound to the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Release resources
        viewModel.onViewDestroyed()
        // Disposing here, not in onDestroy, ties every stream subscription to the view's lifetime;
        // a stream that emits after this point would otherwise touch a binding that is already
        // null and throw from the binding getter.
        disposables.clear()
        // Cleared last, after both dispose calls, so no subscriber can still reach the view once
        // the binding is gone.
        _binding = null
    }

    /**
     * Called immediately after onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configure the orientation
        parentListener?.applyConfiguration(OrientationMode.DEFAULT)

        // Configure the view
        setupToolbar()
        setupPurchaseButtons()

        // Listen to streams
        observeLayout()
        // All observers are subscribed before viewModel.onViewCreated() below, so values or
        // actions emitted while the data is prepared are not missed.
        observeLoadingState()
        observePaymentLoadingState()
        observeViewModelActions()

        // Prepare data
        viewModel.onViewCreated()
    }

    /**
     * Observes the indicator which indicates if a loading is in progress.
     */
    private fun observeLoadingState() {
        // The error handler only logs, so a failing stream ends that subscription silently while
        // the rest of the screen keeps working.
        val disposable = viewModel.getLoadingVisible().subscribe({
            setIsLoadingVisible(it)
        }) {
            Timber.e(it)
        }
        disposable.addTo(disposables)
    }

    /**
     * Observes the indicator which indicates if a purchase is in progress.
     */
    private fun observePaymentLoadingState() {
        val disposable = viewModel.getPaymentLoadingVisible().subscribe({
            setIsPaymentLoadingVisible(it)
        }) {
            Timber.e(it)
        }
        disposable.addTo(disposables)
    }

    /**
     * Observes the layout of this fragment.
     */
    private fun observeLayout() {
        val disposable = viewModel.getLayoutStream().subscribe({
            setLayout(it)
        }) {
            Timber.e(it)
        }
        disposable.addTo(disposables)
    }

    /**
     * Observes the view model for actions and handles them.
     */
    private fun observeViewModelActions() {
        val disposable = viewModel.getActionStream().subscribe({
            handleViewModelAction(it)
        }) {
            Timber.e(it)
        }
        disposable.addTo(disposables)
    }

    // View setup

    /**
     * Gets the toolbar icon color.
     */
    private fun getToolbarIconColor() = context?.getColorOrNull(R.color.toolbar_icon_color) ?: 0

    // Parent interaction

    /**
     * Gets the parent as [ThemeActions].
     */
    private val parentListener get() = activity as? ThemeActions

    // Other interaction

    /**
     * Handles the given action.
     */
    private fun handleViewModelAction(action: ChangeSubscriptionAction) {
        when (action) {
            is LaunchBillingFlowAction -> launchBillingFlow(action.billingFlowParams, action.googleBillingClient)
            // A DismissAction does not close the screen here; it opens the Abo shop dialog, whose
            // positive button reports back to the view model.
            DismissAction -> showAboShopDialog()
            is ShowMessageAction -> showSnackbar(action.message)
        }
    }

    /**
     * Launches the billing flow with the given parameters.
     */
    private fun launchBillingFlow(billingFlowParams: com.android.billingclient.api.BillingFlowParams, googleBillingClient: BillingManager) {
        // The billing flow needs the hosting activity, so this must run while the fragment is
        // attached.
        googleBillingClient.launchBillingFlow(requireActivity(), billingFlowParams)
    }

    /**
     * Sets whether the contents of this section should be loading or not.
     */
    private fun setIsLoadingVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the container takes no space while hidden.
        binding.sectionLoadingContainer.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    /**
     * Sets whether a purchase is currently being performed or not.
     */
    private fun setIsPaymentLoadingVisible(isVisible: Boolean) {
        binding.subscriptionPaymentLoading.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    /**
     * Updates the content of the page layout to match the specified [Layout] object.
     */
    private fun setLayout(layout: Layout) {
        // Monthly and yearly sections are set independently from the same Layout, so every
        // emission fully redraws both.
        setMonthlySubscriptionLayout(layout.monthlySubscription)
        setYearlySubscriptionLayout(layout.yearlySubscription)
    }

    /**
     * Sets the layout related to the monthly subscription.
     */
    private fun setMonthlySubscriptionLayout(subscriptionLayout: Layout.Subscription) {
        binding.monthlyTitle.text = subscriptionLayout.name
        binding.monthlyPrice.text = subscriptionLayout.price

        binding.changeDescription.setVisibility(if (subscriptionLayout.isChangeDescriptionVisible) View.VISIBLE else View.GONE)
        binding.monthlyEndsAt.setVisibility(if (subscriptionLayout.isExpirationDateLabelVisible) View.VISIBLE else View.GONE)

        binding.monthlyExpirationDate.apply {
            setVisibility(if (subscriptionLayout.isExpirationDateVisible) View.VISIBLE else View.GONE)
            // Set even when the date is hidden; a null expirationDate simply clears any earlier
            // text.
            text = subscriptionLayout.expirationDate
        }

        binding.monthlyPurchaseButton.setVisibility(if (subscriptionLayout.isPurchaseButtonVisible) View.VISIBLE else View.GONE)
    }

    /**
     * Sets the layout related to the yearly subscription.
     */
    private fun setYearlySubscriptionLayout(subscriptionLayout: Layout.Subscription) {
        binding.yearlyTitle.text = subscriptionLayout.name
        binding.yearlyPrice.text = subscriptionLayout.price

        binding.yearlyChangeDescription.setVisibility(if (subscriptionLayout.isChangeDescriptionVisible) View.VISIBLE else View.GONE)
        binding.yearlyEndsAt.setVisibility(if (subscriptionLayout.isExpirationDateLabelVisible) View.VISIBLE else View.GONE)

        binding.yearlyExpirationDate.apply {
            setVisibility(if (subscriptionLayout.isExpirationDateVisible) View.VISIBLE else View.GONE)
            // Same rule as the monthly section: the text is replaced on every update, including
            // with null.
            text = subscriptionLayout.expirationDate
        }

        binding.yearlyPurchaseButton.setVisibility(if (subscriptionLayout.isPurchaseButtonVisible) View.VISIBLE else View.GONE)
    }

    // Binding access

    /**
     * Gets the binding; only valid while the view exists.
     */
    private val binding: SubscriptionChangeBinding
        get() = _binding!!

    // Companion

    companion object {
        /**
         * Takes no arguments; the view model supplies all data, so nothing is passed through a
         * Bundle.
         */
        fun newInstance() = ChangeSubscriptionFragment()
    }

    // Helper classes

    /**
     * Represents a layout which can be applied to this screen.
     */
    data class Layout(
        val monthlySubscription: Subscription,
        val yearlySubscription: Subscription
    ) {
        /**
         * Represents a subscription section.
         */
        data class Subscription(
            val expirationDate: String?,
            val isChangeDescriptionVisible: Boolean,
            val isExpirationDateVisible: Boolean,
            val isExpirationDateLabelVisible: Boolean,
            val isPurchaseButtonVisible: Boolean,
            val name: String,
            val price: String
        )
    }
}
