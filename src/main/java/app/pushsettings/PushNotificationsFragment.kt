/*
 * Shows push-notification switches, each bound to a view model stream for its state and sending
 * toggles back to that view model. The initially active tags travel in the fragment arguments as a
 * string array, and the view model receives them at creation. Subscriptions made once the view
 * exists are held in disposables and cleared together with the binding in onDestroyView. An owner
 * can read UI events, enable or disable all switches, or clear active tags.
 */
package app.pushsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.binding.PushSettingsBaseBinding

internal class PushNotificationsFragment : Fragment() {

    companion object {
        /**
         * A missing "activeTags" entry yields an empty set, and toSet drops any duplicate tags.
         */
        fun Bundle.parseActiveTags(): Set<String> {
            return getStringArray("activeTags")?.toSet() ?: emptySet()
        }

        /**
         * Stores the tags under the same "activeTags" key that parseActiveTags reads back.
         */
        fun create(
            initialActiveTags: Set<String>
        ): PushNotificationsFragment {
            return PushNotificationsFragment().apply {
                arguments = bundleOf(
                    "activeTags" to initialActiveTags.toTypedArray(),
                )
            }
        }
    }

    private var _binding: PushSettingsBaseBinding? = null
    private val disposables = CompositeDisposable()

    /**
     * Created lazily on first use, and requireArguments throws if the fragment has no arguments.
     */
    private val viewModel: PushNotificationsViewModel by viewModel {
        parametersOf(
            requireArguments().parseActiveTags(),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        _binding = PushSettingsBaseBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        disposables.clear()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSwitches()
    }

    /**
     * Each connect subscription is added to disposables, so onDestroyView stops every switch
     * stream at once.
     */
    private fun bindSwitches() = with(binding) {
        newsSwitch.connect(viewModel.observeNewsActive()).addTo(disposables)
        newsSwitch.setOnToggleClickListener(viewModel::onSwitchToggles)
        sportSwitch.connect(viewModel.observeAllSportTagsActive()).addTo(disposables)
        sportSwitch.setOnToggleClickListener(viewModel::onSwitchToggles)
        footballSwitch.connect(viewModel.observeSoccerActive()).addTo(disposables)
        footballSwitch.setOnToggleClickListener(viewModel::onSwitchToggles)
        hockeySwitch.connect(viewModel.observeHockeyActive()).addTo(disposables)
        hockeySwitch.setOnToggleClickListener(viewModel::onSwitchToggles)
        otherSwitch.connect(viewModel.observeSportOtherActive()).addTo(disposables)
        otherSwitch.setOnToggleClickListener(viewModel::onSwitchToggles)
        tennisSwitch.connect(viewModel.observeTennisActive()).addTo(disposables)
        tennisSwitch.setOnToggleClickListener(viewModel::onSwitchToggles)
    }

    /**
     * Throws if used before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!

    fun observeState(): Observable<Any> {
        return viewModel.observeUiEvents()
    }

    /**
     * Goes through binding, so calling it while no view exists throws.
     */
    fun setAllEnabled(areAllEnabled: Boolean) = binding.let {
        val views = listOf(
            it.newsSwitch,
            it.sportSwitch,
            it.footballSwitch,
            it.hockeySwitch,
            it.otherSwitch,
            it.tennisSwitch,
        )
        views.forEach { view -> view.isEnabled = areAllEnabled }
    }

    fun reload() {
        viewModel.clearActiveTags()
    }
}
