/*
 * Renders a form of a description field and a three-column media grid, driven by a
 * CommunityPresenter. bind must run before anything else: it casts the view model, subscribes to
 * its layout and action streams, and wires the text watcher and grid. Each emitted Layout replaces
 * the texts, media list and add-button visibility, while actions toggle error display. Text edits
 * and grid clicks flow back to the presenter, and a SubmitAction clears both subscriptions.
 */
package app.reporter.community

import android.annotation.SuppressLint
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
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import tallelin.ui2.AddButtonAdapter
import tallelin.ui2.GridSpacingDecoration
import tallelin.ui2.MediaItemAdapter
import media.thumbnail.ContentCommunityBinding

class CommunityContentView (

    private val binding: ContentCommunityBinding

) : ContentView {

    /**
     * Set only in bind, so calling show or submit before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CommunityPresenter

    /**
     * Holds the layout and action subscriptions so one clear stops both.
     */
    private val disposables = CompositeDisposable()

    private val context: Context
        get() = view.context

    private val mediaItemAdapter = MediaItemAdapter(::onMediaItemCancelClick)

    private val headerAdapter = AddButtonAdapter(::onMediaItemAddClick)

    /**
     * Media items come first and the add-button adapter follows, so the add button sits after the
     * last media item in the grid.
     */
    private val concatAdapter = ConcatAdapter(mediaItemAdapter, headerAdapter)

    /**
     * Snapshot rendered by setLayout; a null description leaves the edit text empty.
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

    override val view: View get() = binding.root

    override fun bind(viewModel: PlayerViewModel) {
        with(this) {
            // Throws ClassCastException for any other PlayerViewModel; subscriptions start before
            // the list is set up.
            this.viewModel = viewModel as CommunityPresenter
            bindLayoutUpdates()
            bindViewModelActions()
            setUpMediaList()
        }
    }

    override fun show() {
        // Any resulting layout reaches the view through the subscription made in
        // bindLayoutUpdates.
        viewModel.refreshLayout()
    }

    fun submit() {
        viewModel.play()
    }

    @SuppressLint("SetTextI18n")
    private fun setLayout(layout: CommunityContentView.Layout) {
        with(binding) {
            descriptionLabel.text = layout.descriptionLabelText
            descriptionLayout.helperText = layout.descriptionHelperText
            // This setText fires the watcher added in setUpMediaList, so each layout emission also
            // sends onDescriptionChanged back to the presenter.
            descriptionEditText.setText(layout.description)

            maximumCountTextView.apply {
                text = layout.maximumMediaCountText
                isVisible = layout.isMaxMediaItemsCountTextVisible
            }

            mediaPickerLabel.text = layout.mediaPickerLabelText

            mediaItemAdapter.submitList(
                layout.mediaItemLayoutList
            )

            headerAdapter.setVisible(
                layout.isAddMediaItemVisible
            )
        }
    }

    private fun onMediaItemAddClick() {
        viewModel.onMediaPickerClicked()
    }

    /**
     * The index is whatever position the adapter reports for the cancelled item.
     */
    private fun onMediaItemCancelClick(index: Int) {
        viewModel.removeMediaItem(index)
    }

    private fun setUpMediaList() {
        with(binding) {
            descriptionEditText.addTextChangedListener(
                object : TextWatcher {

                    // Only the final text is forwarded; a null Editable becomes a null
                    // description.
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.onDescriptionChanged(
                            s?.toString())
                    }

                    // unused
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )

            // Three columns, so e.g. five media items plus the add button fill two rows.
            mediaPickerRecyclerView.layoutManager = GridLayoutManager(context, 3)
            mediaPickerRecyclerView.addItemDecoration(GridSpacingDecoration(context))
            mediaPickerRecyclerView.adapter = concatAdapter
        }
    }

    /*
     * Reactive environment
     */

    private fun bindLayoutUpdates() {
        // Errors are only logged; under RxJava an error ends the stream, so later layouts stop
        // arriving.
        viewModel.observeLayout().subscribe(
            ::setLayout,

            Timber::e

        ).addTo(disposables)
    }

    private fun bindViewModelActions() {
        viewModel.observeActions().subscribe (
            ::handleViewModelActions,

            Timber::e

        ).addTo(disposables)
    }

    private fun handleViewModelActions(action: CommunityAction) {
        when (action) {
            // Opening the picker clears only the media error; the description error stays.
            OpenMediaPickerAction -> hideErrorText()

            // clear disposes both subscriptions but keeps the container reusable, so a later bind
            // subscribes again.
            SubmitAction -> clearDisposables()

            is ShowValidationErrorsAction -> showError(action)

            DescriptionChangedAction -> clearFieldError()
        }
    }


    private fun clearDisposables() {
        disposables.clear()
    }

    private fun clearFieldError() {
        // Turning error off and nulling the text removes both the message and its reserved space.
        with(binding) {
            descriptionLayout.apply {
                isErrorEnabled = false
                error = null
            }
        }
    }

    private fun showError(action: ShowValidationErrorsAction) {
        // Media and description errors are set independently, so either can show alone.
        headerAdapter.setErrorEnabled(action.isMediaItemsValidationErrorVisible)

        with(binding) {
            descriptionLayout.apply {
                isErrorEnabled = action.isDescriptionValidationErrorVisible
                error = action.descriptionValidationErrorText
            }

            errorTextView.apply {
                text = action.mediaItemsValidationErrorText
                isVisible = action.isMediaItemsValidationErrorVisible
            }
        }
    }

    private fun hideErrorText() {
        headerAdapter.setErrorEnabled(false)

        with (binding) {
            errorTextView.isVisible = false
        }
    }
}
