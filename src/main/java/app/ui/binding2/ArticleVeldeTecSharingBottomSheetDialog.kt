/*
 * Shows a Material bottom sheet whose content comes entirely from a view model's reactive streams.
 * onCreate inflates the view binding, then subscribes to each stream (FAQ text, loading flag, CTA
 * button, description, shares-left line, actions). Each emission goes to a setter that writes one
 * view, and all subscriptions share one CompositeDisposable. Taps and cancellation are passed back
 * to the view model, whose actions either cancel the dialog or drop the binding and end the
 * subscriptions. The binding must exist before any stream emits, because every setter reads it
 * through a non-null accessor.
 */
package app.ui.binding2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.databinding2.VeldeTecSharingBinding
import app.extensions.addTo
import app.extensions.setClickableLinks
import app.extensions.setThrottledFunctionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber

class ArticleVeldeTecSharingBottomSheetDialog(
    context: Context,
    private val viewModel: VeldeTecSharingViewModel,
) : BottomSheetDialog(context) {
    /**
     * Holds every stream subscription so releaseBinding can end them together; clear() disposes
     * them but leaves the container usable.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Nullable so it can be released; it is assigned only in inflateContentView.
     */
    private var binding: VeldeTecSharingBinding? = null

    /**
     * Throws NullPointerException if read before inflation or after releaseBinding.
     */
    private val getBinding: VeldeTecSharingBinding
        get() {
            return binding!!
        }

    data class CtaButtonLayout(
        val isEnabled: Boolean,
        val onClick: () -> Unit,
        val text: String,
    )

    data class ClickableFaqTextLayout(
        val clickableText: String,
        val fullText: String,
    )

    data class SharesLeftLayout(
        val isVisible: Boolean,
        val text: String?,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Inflation comes before the subscriptions, since a stream that emits at subscribe time
         * calls a setter at once.
         */
        val view = inflateContentView()
        setContentView(view)
        subscribeClickableFaqText()
        subscribeLoadingVisible()
        subscribeCtaButtonLayout()
        subscribeDescriptionText()
        subscribeSharesLeftLayout()
        subscribeViewModelAction()
        bindCloseButton()
        setOnCancelListener { onDismissRequested(it) }
        /**
         * Called last, after every stream is observed, so anything it triggers reaches the views.
         */
        viewModel.onViewCreated()
    }

    private fun inflateContentView(): View {
        // Null parent with attachToParent false, because setContentView attaches the root itself.
        val inflatedBinding: VeldeTecSharingBinding = VeldeTecSharingBinding.inflate(
            getLayoutInflater(),
            null,
            false,
        )
        binding = inflatedBinding
        return inflatedBinding.root
    }

    private fun setCtaButtonLayout(layout: CtaButtonLayout) {
        val ctaButton = getBinding.ctaButton
        ctaButton.isEnabled = layout.isEnabled
        ctaButton.text = layout.text
        // Runs on each emission, and the new listener replaces the old one, so a tap runs the
        // latest layout's onClick.
        ctaButton.setThrottledFunctionClickListener { layout.onClick() }
    }

    private fun setIsLoadingVisible(isVisible: Boolean) {
        val loadingIndicator = getBinding.loadingIndicator
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden indicator takes no space in the
        // layout.
        val visibility = if (isVisible) 0 else 8
        loadingIndicator.visibility = visibility
    }

    private fun setDescriptionText(description: String) {
        val descriptionText = getBinding.descriptionText
        descriptionText.text = description
    }

    private fun bindCloseButton() {
        val closeImage = getBinding.closeImage
        closeImage.setThrottledFunctionClickListener { viewModel.onShareEvent() }
    }

    private fun setSharesLeftLayout(layout: SharesLeftLayout) {
        val sharesLeftText = getBinding.sharesLeftText
        val visibility = if (layout.isVisible) 0 else 8
        sharesLeftText.visibility = visibility
        // The text is set even while hidden; a null text clears it.
        sharesLeftText.text = layout.text
    }

    private fun setupClickableFaqText(layout: ClickableFaqTextLayout) {
        val faqText = getBinding.faqText
        val onTextClickAction: (String) -> Unit = { viewModel.onDismissEvent() }
        // Only layout.clickableText becomes a link inside fullText; the lambda ignores the string
        // it receives.
        faqText.setClickableLinks(
            fullText = layout.fullText,
            links = listOf(layout.clickableText),
            clickListener = onTextClickAction,
        )
    }

    private fun onDismissRequested(dialog: DialogInterface) {
        viewModel.onRetryShare()
    }

    private fun subscribeCtaButtonLayout() {
        // Errors are only logged; after an error the stream ends and the button keeps its last
        // layout.
        viewModel.observeState().subscribe(
            { ctaButtonLayout ->
                setCtaButtonLayout(ctaButtonLayout)
            },
            { error -> Timber.e(error) },
        ).addTo(disposables)
    }

    private fun subscribeLoadingVisible() {
        viewModel.observeLoadingVisible().subscribe(
            { isVisible ->
                setIsLoadingVisible(isVisible)
            },
            { error -> Timber.e(error) },
        ).addTo(disposables)
    }

    private fun subscribeDescriptionText() {
        viewModel.observeDescription().subscribe(
            { description ->
                setDescriptionText(description)
            },
            { error -> Timber.e(error) },
        ).addTo(disposables)
    }

    private fun subscribeSharesLeftLayout() {
        viewModel.observeSharesLeft().subscribe(
            { layout ->
                setSharesLeftLayout(layout)
            },
            { error -> Timber.e(error) },
        ).addTo(disposables)
    }

    private fun subscribeClickableFaqText() {
        viewModel.observeFaqText().subscribe(
            { layout ->
                setupClickableFaqText(layout)
            },
            { error -> Timber.e(error) },
        ).addTo(disposables)
    }

    private fun subscribeViewModelAction() {
        viewModel.observeActions().subscribe(
            { action -> handleViewModelAction(action) },
            { error -> Timber.e(error) },
        ).addTo(disposables)
    }

    /**
     * Any other action value is ignored.
     */
    private fun handleViewModelAction(action: ArticleVeldeTecSharingBottomSheetDialogViewModelAction) {
        if (action == ArticleVeldeTecSharingBottomSheetDialogViewModelAction.CloseAction) {
            cancel()
        } else if (action == ArticleVeldeTecSharingBottomSheetDialogViewModelAction.ResetAction) {
            releaseBinding()
        }
    }

    /**
     * Stops all further view updates; the dialog stays on screen until it is cancelled.
     */
    private fun releaseBinding() {
        binding = null
        disposables.clear()
    }
}
