/*
 * Shows a widget's HTML text that collapses to three lines when long and expands on a button
 * press, with or without a height animation. Binding stores the view model, sets the text and
 * subscribes to two view-model streams. Button layouts set the visibility, text and icon of the
 * button and the shader, and actions collapse or expand the text view. Once the text is laid out,
 * its line count goes back to the view model, which picks the first state. Button clicks call
 * toggleExpanded, which emits the next state. All subscriptions share one composite, which
 * recycling and reloading clear.
 */
package expandabletext.ui

import android.animation.ValueAnimator
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AccelerateInterpolator
import app.databinding.ButtonTextBindingBase
import app.extensions.addTo
import app.extensions.getDrawableOrNull
import app.extensions.getStringSafe
import app.extensions.setThrottledFunctionClickListener
import app.ui.util.setHtmlText
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.Logger

class ExpandableTextView(
    private val binding: ButtonTextBindingBase
) : WidgetViewHolder(binding.root), Reloadable {
    /**
     * Assigned in bind, and reading it before then throws because the property is lateinit.
     */
    override lateinit var viewModel: ExpandableTextViewModel

    override fun onRecycled() {
        disposables.clear()
    }

    private val disposables = CompositeDisposable()

    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as ExpandableTextViewModel
        // Link spans in the HTML text respond to taps only with a link movement method set.
        binding.expandableTextView.movementMethod = LinkMovementMethod.getInstance()
        bindLayout(this.viewModel.layout)
        subscribeShowMoreButtonLayout()
        subscribeViewModelActions()

        // Each click flips the view model's state, and the view model answers with a new button
        // layout and an animated expand or collapse action.
        binding.expandableTextShowMoreButton.setThrottledFunctionClickListener(300L) {
            viewModel.toggleExpanded()
        }
    }

    override fun reload() {
        // Clear drops the current subscriptions and leaves the composite usable, so subscriptions
        // added to it later stay active.
        disposables.clear()
    }

    private fun subscribeViewModelActions() {
        viewModel.actions
            .subscribe({ action ->
                this.handleViewModelAction(action)
            }, { error ->
                Logger.e(error)
            })
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: ExpandableTextViewModelAction) {
        when (action) {
            is CollapseAction -> collapseText(action.withAnimation)
            is ExpandAction -> expandText(action.withAnimation)
        }
    }

    private fun collapseText(withAnimation: Boolean) {
        if (withAnimation) {
            animateCollapse()
        } else {
            collapseInstantly()
        }
    }

    /**
     * Animates from the current measured height down to the three-line height. Measuring leaves
     * maxLines unlimited, so the shortening comes only from the animated layout height.
     */
    private fun animateCollapse() {
        val view = binding.expandableTextView
        val initialHeight = view.measuredHeight
        val targetHeight = measureCollapsedHeight()
        createHeightAnimator(initialHeight, targetHeight, view).start()
    }

    private fun collapseInstantly() {
        // Three lines is the collapsed size, the same limit that measureCollapsedHeight measures
        // with.
        binding.expandableTextView.maxLines = 3
    }

    private fun expandText(withAnimation: Boolean) {
        if (withAnimation) {
            animateExpand()
        } else {
            expandInstantly()
        }
    }

    private fun animateExpand() {
        val view = binding.expandableTextView
        val initialHeight = view.measuredHeight
        val targetHeight = measureExpandedHeight()

        createHeightAnimator(initialHeight, targetHeight, view).start()
        createHeightAnimator(initialHeight, targetHeight, view).start()
    }

    private fun expandInstantly() {
        binding.expandableTextView.maxLines = Int.MAX_VALUE
    }

    /**
     * Measures at the current width with unbounded height while limited to three lines. For
     * example, with 20-pixel lines and no padding the result is 60, and maxLines is then reset to
     * unlimited.
     */
    private fun measureCollapsedHeight(): Int {
        val view = binding.expandableTextView
        view.maxLines = 3
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.maxLines = Int.MAX_VALUE
        return view.measuredHeight
    }

    private fun measureExpandedHeight(): Int {
        val view = binding.expandableTextView
        view.maxLines = Int.MAX_VALUE
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    private fun createHeightAnimator(initialHeight: Int, targetHeight: Int, view: View): ValueAnimator {
        // Steps the layout height from initialHeight to targetHeight over 300 ms, accelerating as
        // it goes. For 600 to 180, each frame writes a value in that range and requests layout.
        // The final value stays in the layout params after the animation ends.
        return ValueAnimator.ofInt(initialHeight, targetHeight).apply {
            duration = 300
            interpolator = AccelerateInterpolator()
            addUpdateListener { animator ->
                val layoutParams = view.layoutParams
                layoutParams.height = animator.animatedValue as Int
                view.requestLayout()
            }
        }
    }

    private fun bindLayout(layout: Layout) {
        binding.expandableTextView.setHtmlText(layout.text, layout.onLinkClick, null)

        // Send the line count to be able to decide which button we choose: expand / collapse / hidden
        binding.expandableTextView.post {
            viewModel.updateLineCount(binding.expandableTextView.layout.lineCount)
        }
    }

    private fun setShowMoreButtonLayout(showMoreButtonLayout: ShowMoreButtonLayout) {
        // The view model makes the shader visible only while the text is long and collapsed.
        binding.textBoxContentContainerShaderView.visibility =
            if (showMoreButtonLayout.isShaderVisible) View.VISIBLE else View.GONE

        binding.expandableTextShowMoreButton.run {
            visibility = if (showMoreButtonLayout.isVisible) View.VISIBLE else View.GONE

            // A null resource id clears the button text or icon.
            text = showMoreButtonLayout.textResId?.let { context.getStringSafe(it) }
            icon = showMoreButtonLayout.drawableLeftResId?.let { context.getDrawableOrNull(it) }
        }
    }

    private fun subscribeShowMoreButtonLayout() {
        viewModel.showMoreButtonLayout
            .subscribe({ showMoreButtonLayout ->
                setShowMoreButtonLayout(showMoreButtonLayout)
            }, { error ->
                Logger.e(error)
            })
            .addTo(disposables)
    }

    data class Layout(
        val onLinkClick: (String) -> Unit,
        val text: String
    )

    data class ShowMoreButtonLayout(
        val drawableLeftResId: Int?,
        val isShaderVisible: Boolean,
        val isVisible: Boolean,
        val textResId: Int?,
    )

    companion object
}
