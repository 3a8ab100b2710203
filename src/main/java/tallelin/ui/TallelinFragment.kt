/*
 * Hosts the reporting flow's child fragments and connects them to TallelinViewModel in both
 * directions. Events from LorlaTixInfoFragment and StoryContentFragment reach
 * handleViewModelEvents through lifecycle callbacks on the child fragment manager, and become view
 * model calls. The view model answers with actions that handleViewModelActions turns into
 * FragmentSwitcher screen changes or a start of TallelinPostRequestService. Subscriptions fall
 * into three groups with their own lifetimes: view model actions live from onCreate to onDestroy,
 * and each child group lives from that child's attach to its detach.
 */
package tallelin.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.extensions.addTo
import app.fragments.FragmentSwitcher
import app.form.event.CloseTallelinEvent as ClosePageEvent
import app.form.event.EmptyEvent
import app.form.event.OnContactInfoValidEvent
import app.form.event.OnFormValidEvent
import app.story.StoryContentFragment
import ch.blick.news.fr.R
import ch.blick.news.tallelin.service.TallelinPostRequestService
import contactinfo.LorlaTixInfoFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.player3.Releasable
import app.player3.ContactInfoState as StoryEvent
import media.thumbnail.FrameLayoutBinding
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * [TallelinFragment] displays reporter view contents
 */
class TallelinFragment : Fragment() {

    private var binding: FrameLayoutBinding? = null

    // region Dependencies

    private val actionsDisposables = CompositeDisposable()
    /**
     * Holds subscriptions to attached LorlaTixInfoFragment instances. It is cleared as a whole on
     * any such detach, so with two attached at once, detaching one also drops the other's
     * subscription.
     */
    private val fragmentDisposables = CompositeDisposable()
    /**
     * Holds subscriptions to StoryContentFragment content states, cleared as a whole when any such
     * child detaches.
     */
    private val pageDisposables = CompositeDisposable()

    // endregion

    // region Callbacks

    private val fragmentCallbacks by lazy {
        // Built once by lazy so that onDetach unregisters the same instance that onAttach
        // registered.
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(
                fragmentManager: FragmentManager,
                fragment: Fragment,
                context: Context
            ) {
                when (fragment) {
                    is LorlaTixInfoFragment -> subscribeFragmentEvents(fragment)
                    is StoryContentFragment -> subscribePageEvents(fragment)
                }
            }

            override fun onFragmentDetached(fragmentManager: FragmentManager, fragment: Fragment) {
                when (fragment) {
                    is LorlaTixInfoFragment -> fragmentDisposables.clear()
                    is StoryContentFragment -> pageDisposables.clear()
                }
            }
        }
    }

    // endregion

    // region View Model

    private val viewModel: TallelinViewModel by viewModel()

    // endregion

    // region Tracker

    private val tracker: FragmentSwitcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolved from Koin on first use, with this fragment's child fragment manager as
        // parameter, so the switcher works on this fragment's children.
        getKoin().get<FragmentSwitcher> { parametersOf(childFragmentManager) }
    }

    // endregion

    companion object {
        fun create(): TallelinFragment {
            return TallelinFragment()
        }
    }

    // region Private

    private val parentListener: Releasable?
        get() = activity as? Releasable

    private fun registerFragmentCallbacks() {
        // Passing false limits callbacks to direct children; fragments nested deeper are not
        // subscribed.
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
    }

    private fun subscribeFragmentEvents(fragment: LorlaTixInfoFragment) {
        // An error is logged and ends this subscription; it is not renewed until the child
        // attaches again.
        fragment.getState()
            .subscribe(
                { handleViewModelEvents(it) },
                Timber::e
            )
            .addTo(fragmentDisposables)
    }

    private fun subscribePageEvents(fragment: StoryContentFragment) {
        fragment.contentStates
            .subscribe(
                { handleViewModelEvents(it) },
                Timber::e
            )
            .addTo(pageDisposables)
    }

    private fun subscribeViewModelActions() {
        // Each read of actions builds a new observable delivered on the view model's UI scheduler,
        // so handlers run there and not inside the emitting call.
        viewModel.actions
            .subscribe(
                {
                    handleViewModelActions(it)
                },
                Timber::e
            )
            .addTo(actionsDisposables)
    }

    private fun unregisterFragmentCallbacks() {
        childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    // endregion

    // region Tracking

    private fun startTracking() {
        tracker.showSecondaryScreen()
    }

    private fun stopTracking() {
        tracker.clearBackStack()
    }

    // endregion

    // region Handlers

    private fun handleGoToPage(action: GoToContactsInfoScreenAction) {
        // Reached after OnFormValidEvent: setReportContent emits page 1, which is tracked here
        // before the switch to the primary screen.
        viewModel.trackPageChange(pageNumber = action.pageNumber)
        tracker.showPrimaryScreen()
    }

    private fun handleMediaUpdate(event: OnFormValidEvent) {
        viewModel.setReportContent(
            contentType = event.contentType,
            description = event.description,
            mediaItemsUriList = event.mediaItemsUriList
        )
    }

    private fun handleNavigateBack(event: ClosePageEvent) {
        // The close event carries the page it was raised on; that page is tracked before this
        // fragment pops itself off the parent's back stack.
        viewModel.trackPageView(pageNumber = event.pageNumber)
        parentFragmentManager.popBackStack()
    }

    private fun handleSendRequest(action: SendReportAction) {
        // The media URIs travel beside InputData, not inside it, because toInputData has no field
        // for them.
        startSendService(
            inputData = toInputData(action),
            mediaItemsUriList = action.mediaItemsUriList
        )
    }

    private fun handleTypeUpdate(event: OnContactInfoValidEvent) {
        // Makes the view model emit SendReportAction, which comes back to handleSendRequest.
        viewModel.submitReport(
            isAnonymous = event.isAnonymous,
            name = event.name,
            phone = event.phone
        )
    }

    private fun handleViewModelActions(action: TallelinViewModelAction) {
        when (action) {
            is GoToContactsInfoScreenAction -> handleGoToPage(action)
            // CloseAction comes from viewModel.close() on a fresh start, so the switcher opens the
            // secondary screen at the beginning of the flow.
            CloseAction -> startTracking()
            is SendReportAction -> handleSendRequest(action)
        }
    }

    private fun handleViewModelEvents(event: StoryEvent) {
        when (event) {
            is ClosePageEvent -> handleNavigateBack(event)
            // EmptyEvent is matched by equality and clears the switcher's back stack.
            EmptyEvent -> stopTracking()
            is OnContactInfoValidEvent -> handleTypeUpdate(event)
            is OnFormValidEvent -> handleMediaUpdate(event)
        }
    }

    // endregion

    private fun startSendService(
        inputData: TallelinPostRequestService.InputData,
        mediaItemsUriList: List<Uri>
    ) {
        val context = requireContext()
        TallelinPostRequestService.createIntent(context, inputData, mediaItemsUriList).also {
            requireContext().startService(it)
        }.let {
            // The result key_send_request = true is set right after startService returns, so the
            // parent learns that a send was requested, not how it ended.
            setFragmentResult("key_send_request", bundleOf("key_send_request_result" to true))
        }
    }

    private fun toInputData(action: SendReportAction): TallelinPostRequestService.InputData {
        // Renames fields: name becomes fullName and isAnonymous becomes isAnonymousStory.
        return TallelinPostRequestService.InputData(
            category = action.category,
            description = action.description,
            fullName = action.name,
            isAnonymousStory = action.isAnonymous,
            phone = action.phone,
        )
    }

    // region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<FrameLayoutBinding>(
            inflater,
            R.layout.tallelin_fragment,
            container,
            false
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear rather than dispose leaves the composite usable if subscriptions are added again.
        actionsDisposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with the registration in onAttach, so each attach registers the callbacks once.
        unregisterFragmentCallbacks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a fresh start emits CloseAction and tracks the start. After recreation from saved
        // state, nothing new is emitted or tracked.
        if (savedInstanceState == null) {
            viewModel.close()
        }
        // Calls release on the hosting activity only when it implements Releasable; otherwise
        // nothing happens.
        parentListener?.release()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering before onCreate lets the callbacks see child fragments restored and attached
        // during creation.
        registerFragmentCallbacks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here, ahead of onViewCreated, is needed because the subject does not replay;
        // without it the CloseAction emitted there would be lost.
        subscribeViewModelActions()
    }

    // endregion
}
