/*
 * Shows a full-screen dialog of push-notification team switches, arranged in groups and driven by
 * streams from a view model. onViewCreated subscribes to four observables. The layout stream
 * rebuilds every group and team row, and one boolean stream enables or disables all switches at
 * once. Another boolean stream shows the system-settings banner, and an action stream dismisses
 * the dialog, opens app settings or starts the permission prompt. Toggling a switch sends the team
 * identifier and its new state back to the view model. The binding and the switch set exist only
 * between onCreateView and onDestroyView, where every subscription is cleared before the binding
 * is dropped.
 */
package pushnotifications.em24

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import app.di.koin.KoinServiceLocator
import app.extensions.addTo
import app.extensions.loadImage
import app.extensions.setThrottledFunctionClickListener
import app.settings2.AppSettingsOpener
import org.koin.androidx.viewmodel.ext.android.viewModel
import ch.blick.news.fr.R
import com.google.android.material.switchmaterial.SwitchMaterial
import timber.log.Timber
import ui.binding.PushNotificationsBaseBinding
import binding.PushNotificationsGroupBinding as PushNotificationsEm24GroupBinding
import binding.PushNotificationsTeamBinding as PushNotificationsEm24TeamBinding
import viewmodel.ViewModelStoreHolder

class PushNotificationsEm24DialogFragment : DialogFragment() {

  companion object {

    fun create() = PushNotificationsEm24DialogFragment()
  }

  /**
   * Snapshot of the whole screen; each emission replaces all group and team views rather than
   * updating them in place.
   */
  data class Layout(val groups: List<Group>) {

    data class Group(val name: String, val teams: List<Team>)
    /**
     * isActive becomes the switch's checked state and isEnabled whether it can be tapped; a null
     * logoUrl or name is passed straight to the image loader and text view.
     */
    data class Team(
      val identifier: String,
      val isActive: Boolean,
      val isEnabled: Boolean,
      val logoUrl: String?,
      val name: String?
    )
  }

  private var binding: PushNotificationsBaseBinding? = null
  private val settingsNavigator: AppSettingsOpener by KoinServiceLocator.injectLazy(AppSettingsOpener::class.java)
  private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
  /**
   * Holds every team switch currently inflated so the all-switches stream can reach them; it must
   * be emptied whenever those views are removed.
   */
  private val allSwitches = HashSet<SwitchMaterial>()

  private val viewModel by viewModel<PushNotificationsEm24ViewModel>(ownerProducer = {
    this
  })

  /**
   * Throws if called before onCreateView or after onDestroyView, so use it only while the view
   * exists.
   */
  private fun getBinding() = this.binding!!

  private fun openAppSettings() {
    // Copied into a local so the null check smart-casts; an action can arrive while the fragment
    // is detached.
    val activity = activity
    if (activity == null) {
      Timber.e("Unable to go to application settings because the activity is NULL")
      return
    }
    settingsNavigator.openAppSettings(activity)
  }


  private fun handleViewModelAction(action: ViewAction) {
    when (action) {
      PermissionDeniedAction -> dismiss()

      OpenSettingsAction -> openAppSettings()

      RequestPermissionAction -> requestNotificationPermission()
    }
  }

  private fun clearGroups(container: ViewGroup) {
    container.removeAllViews()
    allSwitches.clear()
  }

  private fun requestNotificationPermission() {

    // On Android 13 and later, a true hasNotificationPermission tells the view model the rationale
    // was shown; otherwise OneSignal prompts, and its callback passes the accepted flag plus a
    // fresh check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (hasNotificationPermission()) {
        viewModel.onRationaleShown()
      } else {

        com.onesignal.OneSignal.promptForPushNotifications(false) { accepted ->

          viewModel.onPermissionResult(accepted, hasNotificationPermission())
        }
      }
    } else {

      // Below Android 13 no runtime prompt is shown, so the view model receives accepted = true
      // and false for the second argument.
      viewModel.onPermissionResult(true, false)
    }
  }

  private fun setAreAllSwitchesEnabled(areAllSwitchesEnabled: Boolean) {

    // This overrides the per-team isEnabled value applied in bindTeam, so the most recent update
    // from either source wins.
    allSwitches.forEach { switch ->
      switch.isEnabled = areAllSwitchesEnabled
    }
  }

  private fun setLayout(layout: Layout) {

    val container = getBinding().groupsContainer

    // Clearing first keeps allSwitches in step with the container, so the all-switches stream
    // never reaches switches from an earlier layout.
    clearGroups(container)

    addGroupViews(layout.groups, container)
  }

  private fun bindTeam(binding: PushNotificationsEm24TeamBinding, team: Layout.Team) {

    binding.pushNotificationsEm24TeamLogoImage.loadImage(url = team.logoUrl)
    binding.teamName.text = team.name

    val switch = binding.teamSwitch
    switch.isChecked = team.isActive
    switch.isEnabled = team.isEnabled
  }

  private fun hasNotificationPermission(): Boolean {

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // Reports shouldShowRequestPermissionRationale for POST_NOTIFICATIONS; below Android 13 the
      // result is always false.
      shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
    } else {
      false
    }
  }

  private fun observeAllSwitchesEnabled(areAllSwitchesEnabled: io.reactivex.rxjava3.core.Observable<Boolean>) {

    areAllSwitchesEnabled
      .subscribe({ isEnabledFormatted ->
        setAreAllSwitchesEnabled(isEnabledFormatted)
      }, { error ->
        Timber.e(error)
      })
      .addTo(disposables)
  }

  private fun observeSystemSettingsBanner(isSystemSettingsBannerVisibleObservable: io.reactivex.rxjava3.core.Observable<Boolean>) {

    val binding = getBinding()

    // Captures the binding once, which relies on this subscription being cleared in onDestroyView
    // before the binding is set to null.
    isSystemSettingsBannerVisibleObservable
      .subscribe({ isVisible -> binding.setEnabled(isVisible) }, { error -> Timber.e(error) })
      .addTo(disposables)
  }

  private fun observeLayout(layoutObservable: io.reactivex.rxjava3.core.Observable<Layout>) {

    layoutObservable.subscribe({ layout ->
      setLayout(layout)
    }, { throwable ->
      Timber.e(throwable)
    }).addTo(disposables)
  }

  private fun observeActions(actions: io.reactivex.rxjava3.core.Observable<ViewAction>) {

    actions.subscribe({ action -> handleViewModelAction(action) }, { error -> Timber.e(error) })
      .addTo(disposables)
  }

  private fun addGroupViews(groups: List<Layout.Group>, viewGroup: ViewGroup) {

    // Each group view is built with its teams already added, then attached in list order; an empty
    // list leaves the container empty.
    groups.map { group -> createGroupView(group, viewGroup) }.forEach { viewGroup.addView(it) }
  }

  private fun addTeamViews(teams: List<Layout.Team>, viewGroup: ViewGroup) {

    teams.map { team -> createTeamView(viewGroup, team) }.forEach { viewGroup.addView(it) }
  }

  private fun createGroupView(group: Layout.Group, parent: ViewGroup): View {

    val binding: PushNotificationsEm24GroupBinding = PushNotificationsEm24GroupBinding.inflate(
      layoutInflater,
      parent,
      false
    )

    binding.title.text = group.name

    addTeamViews(group.teams, binding.pushNotificationsEm24GroupTeamsContainer)

    return binding.root
  }

  private fun createTeamView(parent: ViewGroup, teamLayout: Layout.Team): View {

    val teamBinding: PushNotificationsEm24TeamBinding = PushNotificationsEm24TeamBinding.inflate(
      layoutInflater,
      parent,
      false
    )

    bindTeam(teamBinding, teamLayout)

    val teamSwitch = teamBinding.teamSwitch

    // Attached after bindTeam sets isChecked, so the initial state is not reported; only later
    // changes reach onTagToggled.
    teamSwitch.setOnCheckedChangeListener{ button, isChecked -> onTeamChecked(teamLayout, button, isChecked)}

    allSwitches.add(teamSwitch)

    return teamBinding.root

  }

  private fun onTeamChecked(team: Layout.Team, button: CompoundButton, isChecked: Boolean) {

    viewModel.onTagToggled(team.identifier, isChecked)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    // Not attached to the container, because the dialog adds the returned root view itself.
    binding = PushNotificationsBaseBinding.inflate(
      inflater,
      container,
      false
    )

    return binding!!.root
  }

  override fun onDestroy() {
    super.onDestroy()

    // Subscriptions are also disposed in onDestroyView, so this only clears what may remain.
    disposables.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Disposing first stops the streams from touching the binding or switches after they are
    // released.
    disposables.clear()
    binding = null
    allSwitches.clear()
  }

  override fun onResume() {
    super.onResume()

    // Checked on every resume, so a change made in system settings while away reaches the view
    // model.
    viewModel.onRationaleResult(hasNotificationPermission())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The close button dismisses the dialog.
    getBinding().closeButton.setThrottledFunctionClickListener {
      dismiss()
    }

    getBinding().systemSettingsButton.setThrottledFunctionClickListener {
      viewModel.onRequestPermissionClicked()
    }

    // Each subscription is added to disposables, so it lasts only until onDestroyView clears them.
    observeAllSwitchesEnabled(viewModel.getAreAllSwitchesEnabledObservable())
    observeActions(viewModel.getActionObservable())
    observeSystemSettingsBanner(viewModel.isSystemSettingsBannerVisibleObservable)
    observeLayout(viewModel.getLayoutObservable())

    // Called after the four subscriptions exist, so anything it emits on these streams is already
    // observed.
    viewModel.onBannerDismissed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Set in onCreate, before the dialog is created, so the full-screen theme applies.
    setStyle(STYLE_NORMAL, R.style.FullscreenDialogTheme)
  }
}
