/*
 * Inflates the menu layout, fills it from the view model's state and item list, and routes every
 * user input back into the view model: clicks by view id, search submits, bottom navigation and
 * user popup events. Output flows the other way through three streams (actions, weather and the
 * user icon), and each stream has one handler. onViewCreated runs its setup in a fixed order and
 * calls bindUiEvents only after all local subscriptions exist. onDestroyView undoes that setup:
 * the view model's subscriptions first, then the local ones, then the binding.
 */
package app.menu2

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import app.databinding2.MenuBinding
import app.dispatch4.AuthFlow
import app.extensions.addTo
import app.extensions.hideKeyboard
import app.initials.InitialsDrawable
import app.toolbar.UserToolbarIconLayout
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import scope.BaseFragment
import timber.log.Timber
import ui.menu.MenuItemView
import ui.userpopup.UserPopupWindow

/**
 * The menu screen ("/menu"): weather, user icon, search field, the skeleton's menu tree, the
 * settings links, the build info and the bottom navigation. All decisions are taken by
 * [MenuViewModel]; this screen renders its state and turns its actions into UI. Its scope links to
 * the container activity's, where the view model finds the page navigator.
 */
class MenuFragment : BaseFragment() {

    /**
     * What the menu shows besides its items: the build label, and whether the user popup and the
     * search field are offered.
     */
    data class Layout(
        val buildInfo: String,
        val isUserPopupEnabled: Boolean,
        val isSearchEnabled: Boolean,
    )

    /**
     * The weather corner: the icon of the current condition (0 for none) and the temperature text
     * (empty when unknown).
     */
    data class WeatherLayout(
        @DrawableRes val iconResId: Int,
        val temperature: String,
    )

    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment keeps no reference to a
     * view that has been torn down.
     */
    private var _binding: MenuBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding: MenuBinding
        get() = _binding!!

    private val authFlow: AuthFlow by inject()
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()
    private val userPopupWindow: UserPopupWindow by inject()
    /**
     * Obtained through Koin, so it outlives view re-creation; its menuState, menuItems and bottom
     * navigation id are read again each time onViewCreated runs.
     */
    private val viewModel: MenuViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<MenuBinding>(inflater, R.layout.fragment_menu, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLayout(viewModel.menuState)
        showMenuItems()
        setupClickListeners()
        setupSearch()
        setupBottomNavigation()
        subscribeToViewModel()
        // Called last, once every handler above is subscribed.
        viewModel.bindUiEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Everything that can write to the binding is stopped before _binding is nulled; a handler
        // running after that would throw in the binding getter.
        viewModel.disposeUiEventSubscriptions()
        disposables.clear()
        _binding = null
    }

    private fun setLayout(layout: Layout) {
        binding.menuBuildInfoText.text = layout.buildInfo
        binding.menuUserImage.visibility = if (layout.isUserPopupEnabled) View.VISIBLE else View.GONE
        val searchVisibility = if (layout.isSearchEnabled) View.VISIBLE else View.GONE
        // Found by id with a safe call, so a layout without this input skips it while the edit
        // text and separator still follow the flag.
        binding.root.findViewById<View>(R.id.menu_search_text_input_layout)?.visibility = searchVisibility
        binding.menuSearchEditText.visibility = searchVisibility
        binding.menuSearchSeparator.visibility = searchVisibility
    }

    private fun showMenuItems() {
        // Emptied first so a re-created view never shows the items twice; items are added in the
        // view model's list order.
        binding.menuContainer.removeAllViews()
        viewModel.menuItems.forEach { menuItemViewModel ->
            val itemView = MenuItemView(requireContext())
            itemView.setViewModel(menuItemViewModel)
            binding.menuContainer.addView(itemView)
        }
    }

    /**
     * The view model tells the clicked views apart by their ids.
     */
    private fun setupClickListeners() {
        // Nine views share one listener body, and each passes its own id.
        listOf(
            binding.menuUserImage,
            binding.menuWeatherImage,
            binding.menuWeatherTemperature,
            binding.menuSettingsItemAgbText,
            binding.menuSettingsItemPrivacyText,
            binding.menuSettingsItemPrivacyPolicyText,
            binding.menuSettingsItemPushNotificationText,
            binding.menuSettingsItemRestoreSubscriptionsText,
            binding.menuSettingsItemStartScreenText,
        ).forEach { clickable ->
            clickable.setOnClickListener { viewModel.onMenuItemClicked(it.id) }
        }
    }

    private fun setupSearch() {
        // A hardware Enter press sends ACTION_DOWN and then ACTION_UP, and only the up event
        // counts, so one press submits once. Returning isSubmit consumes only submits, so other
        // editor actions keep their default handling. A null text reaches the view model as null.
        binding.menuSearchEditText.setOnEditorActionListener { textView, actionId, event ->
            val isSubmit = actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)
            if (isSubmit) {
                viewModel.onSearchQuerySubmitted(textView.text?.toString())
            }
            isSubmit
        }
    }

    private fun setupBottomNavigation() {
        // Marks the current tab from the view model without emitting a navigation event for it.
        binding.menuBottomNavigation.setSelectedItemWithoutTriggeringClickListener(viewModel.bottomNavigationMenuId)
        binding.menuBottomNavigation.events
            .subscribe(viewModel::emitUiEvent, Timber::e)
            .addTo(disposables)
        // Popup events go to the same view model entry point as bottom navigation events.
        userPopupWindow.events()
            .subscribe(viewModel::emitUiEvent, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToViewModel() {
        viewModel.actionEvents
            .subscribe(::handleAction, Timber::e)
            .addTo(disposables)
        viewModel.weatherLayout
            .subscribe(::setWeatherLayout, Timber::e)
            .addTo(disposables)
        viewModel.userToolbarLayout
            .subscribe(::setUserIcon, Timber::e)
            .addTo(disposables)
    }

    private fun handleAction(action: MenuAction) {
        // There is no else branch; the when lists every MenuAction subtype and gives each one a
        // single UI step.
        when (action) {
            is ErrorMessage -> showMessage(action.messageResId)
            RestoreFailed -> showMessage(R.string.menu_restore_subscriptions_error_play_services)
            // The popup opens anchored to the user image.
            OpenSubscriptions -> userPopupWindow.show(binding.menuUserImage)
            SearchOpen -> clearSearch()
            is ShowLogin -> startLogin(action.metadata)
            // Emitted for the popup's logout item.
            NavigateBack -> startLogout(viewModel.metadata)
        }
    }

    private fun setWeatherLayout(layout: WeatherLayout) {
        // 0 means no condition, so the old icon is removed instead of passing 0 as a resource id.
        if (layout.iconResId == 0) {
            binding.menuWeatherImage.setImageDrawable(null)
        } else {
            binding.menuWeatherImage.setImageResource(layout.iconResId)
        }
        binding.menuWeatherTemperature.text = layout.temperature
    }

    /**
     * A drawable resource wins over initials; with neither the icon stays as it is.
     */
    private fun setUserIcon(layout: UserToolbarIconLayout) {
        val drawableResId = layout.drawableResId
        val initials = layout.initials
        // For example, with both drawableResId and initials set the drawable is shown; with both
        // null, whatever icon was set before stays.
        if (drawableResId != null) {
            binding.menuUserImage.setImageResource(drawableResId)
        } else if (initials != null) {
            binding.menuUserImage.setImageDrawable(InitialsDrawable(initials))
        }
    }

    private fun clearSearch() {
        // The keyboard is hidden before the text and focus are cleared.
        hideKeyboard()
        binding.menuSearchEditText.text = null
        binding.menuSearchEditText.clearFocus()
    }

    private fun showMessage(@StringRes messageResId: Int) {
        Snackbar.make(binding.root, messageResId, Snackbar.LENGTH_LONG).show()
    }

    private fun startLogin(metadata: Metadata) {
        // requireActivity throws if the fragment is detached. The result is only logged, and the
        // subscription is dropped with the others when the view is destroyed.
        authFlow.launchLogin(requireActivity(), metadata)
            .subscribe({ Timber.d("Login SUCCESS") }, Timber::e)
            .addTo(disposables)
    }

    private fun startLogout(metadata: Metadata) {
        // Follows the same pattern as startLogin, using the metadata that handleAction passes in.
        authFlow.logout(requireActivity(), metadata)
            .subscribe({ Timber.d("Logout SUCCESS") }, Timber::e)
            .addTo(disposables)
    }

    companion object {
        /**
         * Takes no arguments; everything the screen needs comes from the view model and from Koin.
         */
        fun newInstance(): MenuFragment = MenuFragment()
    }
}
