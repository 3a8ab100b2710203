/*
 * Renders the tip-content screen: a description input, plus a three-column grid of media items
 * with an add button after them. bind casts the player view model to ContentTipPresenter, wires
 * the text watcher and the grid, then subscribes to the presenter's layout and action streams, and
 * show asks the presenter to refresh. Each layout snapshot overwrites every rendered field, while
 * actions show or clear the description error or end both subscriptions. Text edits and add or
 * cancel clicks on media items go back to the presenter.
 */
package app.tipcontent

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.extensions.addTo
import app.player3.ContentView
import app.player3.PlayerViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import tallelin.ui2.AddButtonAdapter
import tallelin.ui2.GridSpacingDecoration
import tallelin.ui2.MediaItemAdapter
import media.thumbnail.TipContentBinding
import timber.log.Timber

class TipContentView(private val binding: TipContentBinding) : ContentView {
    /**
     * Set by bind; calling show before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ContentTipPresenter
    /**
     * Holds the layout and action subscriptions; once closeScreen disposes it, anything added
     * later is disposed immediately.
     */
    private val disposables = CompositeDisposable()
    private val mediaItemsAdapter = MediaItemAdapter(::onMediaItemCancelClick)
    private val addItemController = AddButtonAdapter(::onMediaItemAddClick)
    /**
     * The order puts the media items first and the add button last in the same grid.
     */
    private val concatAdapter = ConcatAdapter(mediaItemsAdapter, addItemController)

    override val view: View
        get() = binding.root

    override fun bind(viewModel: PlayerViewModel) {
        // Throws ClassCastException if the given view model is not a ContentTipPresenter.
        this.viewModel = viewModel as ContentTipPresenter
        setupViews()
        observeLayout()
        observeViewModelActions()
    }

    override fun show() {
        // The refreshed layout reaches the view only through the layout subscription made in bind.
        viewModel.refreshLayout()
    }

    private fun getContext(): Context {
        return view.context
    }

    private fun showValidationErrors(action: ShowValidationErrorsAction) {
        binding.descriptionLayout.setErrorEnabled(action.isDescriptionValidationErrorVisible)
        binding.descriptionLayout.setError(action.descriptionValidationErrorText)
    }

    /**
     * Object actions are matched by equality; any other action type is ignored.
     */
    private fun handleViewModelActions(action: TipContentViewModelAction) {
        if (action == CloseAction) {
            closeScreen()
        } else if (action == ClearErrorsAction) {
            clearValidationErrors()
        } else if (action is ShowValidationErrorsAction) {
            showValidationErrors(action)
        }
    }

    private fun onMediaItemAddClick() {
        viewModel.onAddMediaClick()
    }

    private fun onMediaItemCancelClick(position: Int) {
        viewModel.removeMediaItem(position)
    }

    // Drops all subscriptions to the view model.
    private fun closeScreen() {
        // After this, layouts and actions are no longer rendered, but the text watcher still sends
        // description edits to the presenter.
        disposables.dispose()
    }

    private fun clearValidationErrors() {
        val inputLayout = binding.descriptionLayout
        inputLayout.setErrorEnabled(false)
        // The cast selects the CharSequence overload of setError, and null removes the message.
        inputLayout.setError(null as CharSequence?)
    }

    private fun setLayout(layout: Layout) {
        binding.descriptionLabel.setText(layout.descriptionLabelText)
        binding.descriptionLayout.setHelperText(layout.descriptionHelperText)
        // Setting the text fires the watcher added in setupViews, so each layout emission also
        // sends its description back through updateDescription.
        binding.descriptionEditText.setText(layout.description)
        val maximumMediaCountText = layout.maximumMediaCountText
        val maximumMediaCountTextView = binding.maximumMediaCount
        maximumMediaCountTextView.setText(maximumMediaCountText)
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden count text takes up no space.
        maximumMediaCountTextView.setVisibility(if (layout.isMaxMediaItemsCountTextVisible) 0 else 8)
        binding.mediaPickerLabel.setText(layout.mediaPickerLabelText)
        mediaItemsAdapter.submitList(layout.mediaItemLayoutList)
        addItemController.setVisible(layout.isAddMediaItemVisible)
    }

    private fun setupViews() {
        binding.descriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed on as a null description.
                viewModel.updateDescription(s?.toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        );
        val manager = GridLayoutManager(getContext(), 3)
        val recyclerView = binding.mediaPickerRecycler
        recyclerView.setLayoutManager(manager)
        recyclerView.addItemDecoration(GridSpacingDecoration(getContext()))
        recyclerView.setAdapter(concatAdapter)
    }

    private fun observeLayout() {
        val layoutObservable = viewModel.layout
        // Errors are only logged; an error ends the stream, so later layouts are never rendered.
        val disposable = layoutObservable.subscribe(::setLayout, Timber::e)
        disposable.addTo(disposables)
    }

    private fun observeViewModelActions() {
        // Action errors are handled the same way and likewise end this subscription.
        val disposable = viewModel.actions.subscribe(
            ::handleViewModelActions,
            Timber::e
        )
        disposable.addTo(disposables)
    }

    /**
     * A full snapshot of what setLayout renders, including the description text that overwrites
     * the input.
     */
    data class Layout(
        val description: String?,
        val descriptionHelperText: String,
        val descriptionLabelText: String,
        val isAddMediaItemVisible: Boolean,
        val isMaxMediaItemsCountTextVisible: Boolean,
        val maximumMediaCountText: String,
        val mediaItemLayoutList: List<MediaItemAdapter.MediaViewHolder.MediaItem>,
        val mediaPickerLabelText: String
    )
}
