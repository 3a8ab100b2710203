/*
 * Shows a bottom sheet with the share URL, a copy control and a three-column grid of apps supplied
 * by the view model. Taps on grid cells arrive on the adapter's event stream and are passed to the
 * view model's shareApp, while the copy control calls shareArticle. The view model answers on its
 * action stream: DismissAction closes the sheet and ForwardEventAction re-emits its event on the
 * fragment's own stream returned by getEvents. The URL travels in the arguments bundle built by
 * newInstance and is read when the view model is first created.
 */
package app.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.recyclerview.widget.GridLayoutManager
import app.event.Event
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import app.ui.util.ShareBottomSheetFragmentBinding
import ch.blick.news.fr.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Bottom sheet dialog fragment which shows the list of apps that the share url can be shared with
 **/
class ShareBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: ShareBottomSheetFragmentBinding? = null
    private val binding: ShareBottomSheetFragmentBinding
        get() = _binding!!

    /**
     * Created lazily on first use in onViewCreated; the URL from the arguments becomes the view
     * model's parameter, so missing arguments throw at that point.
     */
    private val viewModel: AppShareViewModel by viewModel {
        parametersOf(
            arguments
                ?.readShareUrl()
        )
    }

    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so a listener that subscribes after an event is sent never
     * sees it.
     */
    private val eventsSubject: Subject<ShareSheetEvent> = PublishSubject.create()

    /**
     * hide() exposes the stream without letting callers push events into it.
     */
    fun getEvents(): Observable<ShareSheetEvent> {
        return eventsSubject.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ShareBottomSheetFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.sdTvShareUrl.text = viewModel.shareUrl

        binding.shareBottomSheetDialogCopyTxt.setThrottledFunctionClickListener {
            viewModel.shareArticle()
        }

        setupRecycler()
        observeViewModel()
    }

    private fun setupRecycler() {

        val shareBottomSheetDialogAdapter = ShareSheetAdapter()

        binding.sdRvShare.apply {
            adapter = shareBottomSheetDialogAdapter
            /* Grid with 3 icons in a row */
            layoutManager = GridLayoutManager(context, 3)
        }

        // The app list is submitted once, each time the view is set up.
        shareBottomSheetDialogAdapter.submitList(viewModel.getInstalledApps())

        bindAdapterEvents(shareBottomSheetDialogAdapter)
    }

    private fun observeViewModel() {
        viewModel.getActions()
            .subscribe(
                ::handleViewModelAction,
                Timber::e
            )
            .addTo(disposables)
    }

    private fun bindAdapterEvents(shareBottomSheetDialogAdapter: ShareSheetAdapter) {
        shareBottomSheetDialogAdapter
            .observeEvents()
            .subscribe({
                handleEvent(it)
            }
            ) {
                Timber.e(it)
            }.addTo(disposables)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the sheet's theme; setStyle has to run before the dialog is created, which is
        // why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.ShareBottomSheetDialogTheme)
    }

    private fun handleViewModelAction(action: ShareBottomSheetDialogViewModelAction) {
        when (action) {
            DismissAction -> dismiss()
            is ForwardEventAction -> eventsSubject.onNext(action.event)
        }
    }

    private fun handleEvent(whatWasClicked: Event) {

        // Events of any other type fall through and are ignored.
        when (whatWasClicked) {

            /* One of the listed applications was clicked */
            is ShareBottomSheetAdapterAppClickEvent -> {
                viewModel.shareApp(
                    whatWasClicked.applicationName,
                    whatWasClicked.applicationPackageName
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the container usable if the view is created again
        // for the same fragment.
        disposables.clear()
        _binding = null
    }

    companion object {
        private const val ARG_SHARE_URL = "arg_share_url"

        /**
         * Throws ShareUrlMissingException when the bundle is null or has no string under the URL
         * key.
         */
        private fun Bundle?.readShareUrl(): String {

            return this?.getString(
                ARG_SHARE_URL
            )
                ?: throw ShareUrlMissingException("Unable to start ShareBottomSheetDialogFragment without a url")
        }

        fun newInstance(shareUrl: String): ShareBottomSheetDialogFragment {
            return ShareBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        ARG_SHARE_URL,
                        shareUrl
                    )
                }
            }
        }

        class ShareUrlMissingException(message: String) : RuntimeException(message)
    }
}
