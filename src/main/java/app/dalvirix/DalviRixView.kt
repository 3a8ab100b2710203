/*
 * Full-screen FrameLayout that stacks a list view and an optional details view, driven by actions
 * from a DalviRixPresenter. Setting the view model registers a back callback with the hosting
 * activity, subscribes to the presenter's action stream and then starts the presenter. Each action
 * adds the list or details view, removes the details view, or closes, which removes the back
 * callback and disposes the subscription. Back presses go to the presenter, which decides what to
 * emit next.
 */
package app.dalvirix

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import app.extensions.addTo
import app.extensions.getActivity
import app.ui.nav.ThemeActions
import ch.blick.news.fr.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import tracking.debug.DalviRixDetailsView
import tracking.debug.DalviRixViewModel as DalviRixDetailsViewModel
import tracking.debug2.DalviRixPresenter as DalviRixListViewModel
import tracking.debug2.DalviRixViewListView

class DalviRixView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.DalviRixViewStyle,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set only by setViewModel; a back press handled before that call would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DalviRixPresenter

    private val disposables = CompositeDisposable()

    private var debugView: DalviRixDetailsView? = null
    private var backCallback: OnBackPressedCallback? = null

    /**
     * Null when the activity does not implement ThemeActions; the callback is then still stored
     * but never registered.
     */
    private val screenController: ThemeActions?
        get() = context.getActivity() as? ThemeActions

    private fun addDebugView(viewModel: DalviRixDetailsViewModel) {
        val view = DalviRixDetailsView(context)
        debugView = view
        view.setViewModel(viewModel)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun addTrackingView(viewModel: DalviRixListViewModel) {
        val view = DalviRixViewListView(context)
        view.setViewModel(viewModel)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun registerBackCallback() {
        // The callback is kept so releaseBackCallback can detach it on close.
        val callback = createBackCallback().also { backCallback = it }
        screenController?.setOnBackPressedCallback(callback)
    }

    private fun createBackCallback(): OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    private fun handleViewModelAction(action: DalviRixAction) = when (action) {
        is AddDetailsAction -> addDebugView(action.viewModel)
        is AddListAction -> addTrackingView(action.dalviRixViewPresenter)
        // Child views stay attached; only the back callback and the action subscription are
        // released.
        CloseAction -> dismiss()
        RemoveAction -> removeDebugView()
    }

    private fun dismiss() {
        releaseBackCallback()
        // A disposed CompositeDisposable disposes anything added later at once, so a second
        // setViewModel would not receive actions.
        disposables.dispose()
    }

    private fun removeDebugView() {
        removeView(debugView)
        debugView = null
    }

    private fun releaseBackCallback() {
        backCallback?.remove()
        backCallback = null
    }

    private fun subscribeToActions() {
        // Errors are logged, and they also end the action stream.
        viewModel.getActions().subscribe(::handleViewModelAction, Timber::e).addTo(disposables)
    }

    fun setViewModel(viewModel: DalviRixPresenter) {
        this.viewModel = viewModel
        registerBackCallback()
        // The subscription is made before start so the view is already listening when the
        // presenter begins.
        subscribeToActions()
        viewModel.start()
    }
}
