/*
 * Shows a dialog where the user types a report, with a live counter of characters left, and hands
 * the finished text to the owner. Each edit goes to the view model, which sends back a new counter
 * Layout. The submit button asks the view model to check the text: empty text comes back as a
 * snackbar, and any other text is passed to onReportClick before the dialog closes. The binding
 * exists only between onCreateView and onDestroyView, and the two subscriptions in disposables are
 * cleared when the view is destroyed.
 */
package commenting.report

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import ch.blick.news.fr.R
import com.google.android.material.snackbar.Snackbar
import app.databinding2.EditCommentBindingBase as EditCommentBinding
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

internal class CommentReportDialog(
    private val onReportClick: (String) -> Unit
) : DialogFragment() {

    /**
     * Counter text and its color, built by the view model and applied as they are by setLayout.
     */
    data class Layout(
        val charsLeftMessage: String,
        @ColorInt val charsLeftTextColor: Int
    )

    /**
     * Holds the action and layout subscriptions made in onViewCreated. clear() keeps the container
     * usable, so a recreated view can subscribe again.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private val viewModel: CommentReportViewModel by viewModel()

    private var binding: EditCommentBinding? = null
    /**
     * Throws if called before onCreateView or after onDestroyView, because the binding is null
     * then.
     */
    private fun getBinding(): EditCommentBinding = binding!!

    private fun handleViewModelAction(action: CommentReportViewModelAction) {
        when (action) {
            is ShowSnackbarAction -> showSnackbar(action.message)
            is SendReportAction -> {
                // The owner gets the text first, and only then is the dialog closed.
                onReportClick(action.reportMessage)
                dialog?.dismiss()
            }
        }
    }

    private fun setLayout(layout: Layout) = with(getBinding().counterText) {
        text = layout.charsLeftMessage
        setTextColor(layout.charsLeftTextColor)
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(getBinding().root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The binding is stored here so that onViewCreated and the subscription handlers can reach the
     * views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<EditCommentBinding>(inflater, R.layout.commenting_comment_report_dialog, container, true).apply { binding = this }.root

    override fun onDestroyView() {
        super.onDestroyView()

        // This must run before the binding is nulled, because setLayout and showSnackbar both call
        // getBinding and would throw after that.
        disposables.clear()

        binding = null

        // The view model can outlive this view, so the stored text is reset to avoid carrying it
        // into a later showing.
        viewModel.clearReportMessage()
    }

    override fun onStart() {
        super.onStart()
        // Fills the screen width, and the height fits the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBinding()
            .editText
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    // Each edit sends the full text, not a delta, and the counter is recalculated
                    // from its length.
                    viewModel.setReportMessage(text.toString())
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // Nothing
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Nothing
                }
            })

        getBinding().cancelButton.setThrottledFunctionClickListener {
            dialog?.cancel()
        }

        // Validation happens in the view model, and the result comes back through getActions as a
        // snackbar or a send action.
        getBinding().submitButton.setThrottledFunctionClickListener { viewModel.submitReport() }

        // Both streams are delivered on the view model's UI scheduler, and errors are only logged.
        // The layout stream replays its latest value, so the counter shows as soon as this
        // subscribes.
        viewModel.getActions()
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)

        viewModel.getLayout()
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)

    }

}
