/*
 * Screen for changing between a monthly and a yearly subscription: the view model drives it, and
 * the activity only renders and forwards input. onCreate binds the layout and wires the toolbar
 * and buttons, subscribes to the view model's layout, loading and action streams, and only then
 * calls viewModel.onCreate(). Button clicks reach the view model as view ids, and its answers come
 * back as actions that open screens, dialogs or snackbars. Every subscription shares one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package ch.blick.news.news.subscription.change.ui

import actions.ChangeSubscriptionViewModelAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import ch.blick.news.fr.R
import com.google.android.material.snackbar.Snackbar
import databinding.ActivityChangeSubscriptionBinding
import dialog.AboShopDialog
import app.extensions.addTo
import extensions.setOnDebouncedClickListener
import io.reactivex.disposables.CompositeDisposable
import navigation.SubscriptionNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent.inject
import purchase.PurchaseSource
import strings.StringProvider
import subscription.OwnedSubscription
import timber.log.Timber
import tracking.SubscriptionSource

class ChangeSubscriptionActivity : AppCompatActivity() {
    private val viewModel by viewModel<ChangeSubscriptionViewModel>()

    private lateinit var binding: ActivityChangeSubscriptionBinding
    /**
     * Holds every Rx subscription of this screen; once disposed, any subscription added to it is
     * disposed at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Lazily injected through Koin; despite its name, it is only used to open the login and
     * purchase screens.
     */
    private val analytics: SubscriptionNavigator by inject(SubscriptionNavigator::class.java)
    private val stringProvider: StringProvider by inject(StringProvider::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupButtons()
        observeLayout()
        observeLoadingVisible()
        observeViewModelActions()
        // Called after the streams are subscribed, so emissions caused by onCreate() find the
        // bindings and action handler in place.
        viewModel.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing first stops UI updates before the view model tears itself down.
        disposables.dispose()
        viewModel.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is the toolbar's up arrow enabled in setupToolbar; it closes the screen
        // instead of navigating to a parent.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun observeLayout() {
        // An error is logged and ends the stream, after which the layout no longer updates.
        viewModel.layout()
            .subscribe({ binding.setLayout(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun observeLoadingVisible() {
        viewModel.isLoadingVisible()
            .subscribe({ binding.setIsLoadingVisible(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.actions()
            .subscribe({ handleViewModelAction(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: ChangeSubscriptionViewModelAction) {
        when (action) {
            is ChangeSubscriptionViewModelAction.Close -> finish()
            is ChangeSubscriptionViewModelAction.OpenLogin -> analytics.openLogin(this)
            is ChangeSubscriptionViewModelAction.OpenPurchase -> openPurchaseFlow(action.source, action.variantId)
            is ChangeSubscriptionViewModelAction.OpenSubscriptionDetails -> openSubscriptionDetails(action.source, action.ownedSubscription)
            // Matched by equality rather than type, since this action carries no data.
            ChangeSubscriptionViewModelAction.ShowAboShopDialog -> showAboShopDialog()
            is ChangeSubscriptionViewModelAction.ShowMessage -> showSnackbar(action.message)
        }
    }

    private fun openPurchaseFlow(source: PurchaseSource, variantId: String) {
        analytics.openPurchase(this, source, variantId)
    }

    private fun openSubscriptionDetails(source: SubscriptionSource, ownedSubscription: OwnedSubscription) {
        // The subscription opens its own details screen, with this activity as the context.
        ownedSubscription.openDetails(this, source)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        title = stringProvider.getString(R.string.change_subscription_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupButtons() {
        // The view model receives only the view id, so it must recognize the ids of these three
        // buttons.
        listOf(
            binding.monthlyPurchaseButton,
            binding.yearlyPurchaseButton,
            binding.changeSubscriptionButton
        ).forEach { button ->
            // The view model decides what to do based on the clicked view's id
            button.setOnDebouncedClickListener { viewModel.onButtonClicked(it.id) }
        }
    }

    private fun showAboShopDialog() {
        // The dialog's positive button calls straight into the view model through a bound
        // reference.
        AboShopDialog(viewModel::onAboShopPositiveButtonClicked).show(supportFragmentManager, null)
    }

    private fun showSnackbar(text: String) {
        Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Screen state passed to the binding by setLayout, with one entry per plan; the visibility
     * flags are separate, so a null expirationDate still needs isExpirationDateVisible false.
     */
    data class Layout(
        val monthlySubscription: Subscription,
        val yearlySubscription: Subscription
    ) {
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

    companion object {
        /**
         * The intent carries no extras, because the screen reads no launch data.
         */
        fun createIntent(context: Context) = Intent(context, ChangeSubscriptionActivity::class.java)
    }
}
