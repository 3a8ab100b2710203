/*
 * Binds a news-content screen to a NewsContentPresenter. After bind, each layout emission redraws
 * the description field, the labels and a three-column media grid. Each action emission shows or
 * hides validation errors, or drops both subscriptions. Description edits go back through
 * updateDescription, an add-button click calls onSubmit, and a cancel click calls removeMediaItem
 * with the item position. bind must run before show or any callback, because they all use the
 * lateinit viewModel.
 */
package newscontent.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.extensions.addTo
import app.player3.ContentView
import app.player3.PlayerViewModel
import tallelin.ui2.AddButtonAdapter
import tallelin.ui2.GridSpacingDecoration
import tallelin.ui2.MediaItemAdapter
import media.thumbnail.ContentNewsBinding
import timber.log.Timber

class NewsContentView(private val binding: ContentNewsBinding) : ContentView {
    /**
     * Holds the layout and action subscriptions so that a CancelAction can dispose both at once
     * through clear.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private val mediaItemAdapter = MediaItemAdapter(::onMediaItemCancelClick)
    private val addMediaItemAdapter = AddButtonAdapter(::onMediaItemAddClick)
    /**
     * Media items come first and the add button comes last, so the button always sits after the
     * final media cell in the grid.
     */
    private val concatAdapter = ConcatAdapter(mediaItemAdapter, addMediaItemAdapter)

    private lateinit var viewModel: NewsContentPresenter

    override fun bind(viewModel: PlayerViewModel) {
        // The cast throws if the passed view model is not a NewsContentPresenter. Both streams are
        // subscribed before the text watcher is attached.
        this.viewModel = viewModel as NewsContentPresenter
        subscribeToLayout()
        subscribeToViewModelActions()
        setupViews()
    }

    override fun show() {
        viewModel.refreshLayout()
    }

    override val view: View
        get() = binding.root

    private val viewContext: Context
        get() = view.context

    /**
     * One flag drives both the add button's error state and the visibility of the error text under
     * the grid.
     */
    private fun showError(action: ShowValidationErrorsAction) {
        addMediaItemAdapter.setErrorEnabled(action.isMediaItemsValidationErrorVisible)

        val descriptionLayout = binding.descriptionLayout
        descriptionLayout.isErrorEnabled = action.isDescriptionValidationErrorVisible
        descriptionLayout.error = action.descriptionValidationErrorText

        val text = action.mediaItemsValidationErrorText
        val errorTextView = binding.errorTextView
        errorTextView.text = text
        errorTextView.isVisible = action.isMediaItemsValidationErrorVisible
    }

    private fun handleViewModelActions(action: NewsContentAction) {
        // Objects are matched by equality and the validation action by type. Any other action is
        // ignored.
        when {
            action == CancelAction -> {
                clearSubscriptions()
            }
            action == DescriptionChangedAction -> {
                hideError()
            }
            action == SubmitAction -> {
                hideMediaError()
            }
            action is ShowValidationErrorsAction -> {
                showError(action)
            }
        }
    }

    private fun onMediaItemAddClick() {
        viewModel.onSubmit()
    }

    private fun onMediaItemCancelClick(position: Int) {
        viewModel.removeMediaItem(position)
    }

    private fun clearSubscriptions() {
        disposables.clear()
    }

    private fun hideError() {
        val descriptionLayout = binding.descriptionLayout
        descriptionLayout.isErrorEnabled = false
        descriptionLayout.error = null
    }

    private fun hideMediaError() {
        addMediaItemAdapter.setErrorEnabled(false)
        binding.errorTextView.isVisible = false
    }

    private fun setLayout(layout: Layout) {
        binding.descriptionLabel.text = layout.descriptionLabelText
        binding.descriptionLayout.helperText = layout.descriptionHelperText
        // setText also fires the TextWatcher added in setupViews, so each layout emission passes
        // its description back through updateDescription.
        binding.descriptionEditText.setText(layout.description)
        binding.maximumCountTextView.apply {
            text = layout.maximumMediaCountText
            isVisible = layout.isMaxMediaItemsCountTextVisible
        }

        binding.mediaPickerLabel.text = layout.mediaPickerLabelText

        mediaItemAdapter.submitList(layout.mediaItemLayoutList)
        addMediaItemAdapter.setVisible(layout.isAddMediaItemVisible)
    }

    private fun setupViews() {
        binding.descriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed on as null rather than as an empty string.
                viewModel.updateDescription(s?.toString())
            }
        })

        // Each adapter item takes one of three cells by default. For example, five media items
        // plus the add button fill exactly two rows.
        val manager = GridLayoutManager(viewContext, 3)
        binding.mediaPickerRecyclerView.apply {
            layoutManager = manager
            addItemDecoration(GridSpacingDecoration(viewContext))
            adapter = concatAdapter
        }
    }

    private fun subscribeToLayout() {
        viewModel.layout
                .subscribe(::setLayout, Timber::e)
                .addTo(disposables)
    }

    private fun subscribeToViewModelActions() {
        viewModel.actions
                .subscribe(::handleViewModelActions, Timber::e)
                .addTo(disposables)
    }

    companion object

    /**
     * A full snapshot of the screen state that setLayout applies in a single pass.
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
