/*
 * Renders a collapsible text box in a widget view holder: a title, an HTML body with tappable
 * links, an optional underlined button, an optional inflated image placed above or below the text,
 * and a show-more toggle. `bind` casts the controller to `TextBoxViewModel` and subscribes to its
 * show-more layout stream and its action stream, both collected in one `CompositeDisposable`. It
 * then applies the one-off `Layout` state. Collapse and expand actions animate the container
 * height between a dimension resource and the measured content height, and the shader is shown
 * only while collapsed. `reload` and `onRecycled` clear the subscriptions and detach the image;
 * `onRecycled` also restores the title and button constraints that `attachImage` rewires.
 */
package textbox2

import android.animation.ValueAnimator
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.databinding.ActionBinding
import app.databinding.ImageTextBindingBase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import app.extensions.addTo
import app.extensions.getDimensionPixelSizeOrNull
import app.extensions.getStringSafe
import app.extensions.orZero
import app.extensions.setThrottledFunctionClickListener
import app.extensions.setUnderlinedText
import androidx.core.view.updateLayoutParams
import app.ui.util.setHtmlText
import app.di.koin.injectLazy
import image.loader.ImageLoader
import ch.blick.news.fr.R
import timber.log.Timber

class TextBoxView(private val binding: ActionBinding) : WidgetViewHolder(binding.getRoot()), Reloadable {
    /**
     * Assigned only in `bind`; reading `presenter` or calling `bindLayout` before that throws
     * `UninitializedPropertyAccessException`.
     */
    override lateinit var viewModel: TextBoxViewModel

    /**
     * Holds the image layout currently added to the view tree so `removeImageView` can detach it
     * later; it is null when no image is bound.
     */
    private var imageBinding: ImageTextBindingBase? = null
    /**
     * Resolved once, on first use, from a dimension resource; it becomes 0 when the resource can't
     * be read, so a collapse then shrinks the container to nothing.
     */
    private val collapsedHeight by lazy { resolveCollapsedHeight() }
    /**
     * Shared by both subscriptions. It is cleared rather than disposed, so the same instance can
     * take the subscriptions of a later `bind`.
     */
    private val disposables = CompositeDisposable()
    private val imageLoader by injectLazy<ImageLoader>()

    val presenter: TextBoxViewModel
        get() = viewModel

    private val context get() = itemView.context

    private val button
        get() = binding.titleText

    private val bodyText
        get() = binding.subtitleText

    private val container
        get() = binding.root

    private val shader
        get() = binding.divider

    private val showMoreButton
        get() = binding.actionButton

    private val titleText
        get() = binding.captionText

    /**
     * Drops the subscriptions and the image but leaves the title and button constraints as
     * `attachImage` set them.
     */
    override fun reload() {
        disposables.clear()
        removeImageView()
    }

    override fun onRecycled() {
        removeImageView()
        // set views constraints in relation with the button
        resetTitleConstraints()
        // Puts the button back under the body text, undoing `constrainButtonToImage` from an
        // earlier bind that had its image below the text.
        constrainButtonBelowText()
        disposables.clear()
    }

    override fun bind(viewModel: WidgetController) {
        // Throws `ClassCastException` if the holder is bound to any other controller type.
        this.viewModel = viewModel as TextBoxViewModel
        observeShowMoreButton(viewModel.getShowMoreButtonState())
        observeActions(viewModel.getActions())
        bindLayout(viewModel.getViewState())
        button.setThrottledFunctionClickListener {
            viewModel.emitClickEvent()
        }
        // The 300 ms throttle equals the height animation duration, so repeated taps can't start a
        // new toggle while an animation is still running.
        showMoreButton.setThrottledFunctionClickListener(300L) {
            viewModel.toggleExpanded()
        }
    }

    private fun observeShowMoreButton(layouts: Observable<ShowMoreButtonLayout>) {
        // An error is logged and ends this subscription, so no further layouts are applied until
        // the next `bind`.
        layouts
            .subscribe(::setShowMoreButtonLayout, Timber::e)
            .addTo(disposables)
    }

    private fun observeActions(actions: Observable<TextBoxViewModelAction>) {
        actions
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    // region binding
    private fun bindLayout(viewState: Layout) {
        // Content is bound first, then any image, which rewires constraints, and the height comes
        // last.
        bindTitle(viewState)
        bindBodyText(viewState)
        bindButton(viewState)
        setShaderBackground(viewState.shaderBackgroundResId)
        viewState.image?.let {
            bindImageLayout(it)
        }
        // Sets the height from the current expanded flag without animating, so a recycled holder
        // shows the right size at once; animation happens only through `handleViewModelAction`.
        if (viewModel.isExpanded()) applyExpanded() else applyCollapsed()
    }

    private fun setShaderBackground(resId: Int) {
        shader.setBackgroundResource(resId)
    }

    private fun bindImageLayout(viewState: Layout.Image) {
        // Inflated but not attached; `attachImage` decides the parent and the constraints from
        // `isImageOnTop`.
        val imageLayoutBinding = viewState.createTextBoxImageLayoutBinding(container)
        imageBinding = imageLayoutBinding
        imageLayoutBinding.attachImage(viewState)
        imageLayoutBinding.imageView.bindImage(viewState)
    }

    private fun bindTitle(viewState: Layout) {
        titleText.apply {
            text = viewState.title
            setTextColor(viewState.titleTextColor)
        }
    }

    private fun bindBodyText(viewState: Layout) {
        bodyText.apply {
            setHtmlText(
                viewState.body,
                viewState.onLinkClick,
                null,
            )
            setTextColor(viewState.textColor)
            setLinkTextColor(viewState.textLinkColor)
            // Without this movement method the link spans made by `setHtmlText` would not react to
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun bindButton(viewState: Layout) {
        button.apply {
            // `GONE` rather than `INVISIBLE`, so views constrained to the button take none of its
            // space.
            visibility = if (viewState.isButtonVisible) View.VISIBLE else View.GONE
            setUnderlinedText(viewState.buttonLabel)
        }
    }

    private fun setShowMoreButtonLayout(viewState: ShowMoreButtonLayout) {
        showMoreButton.apply {
            visibility = if (viewState.isVisible) View.VISIBLE else View.GONE

            // A null `textResId` sets the text to null and clears any earlier label.
            text = viewState.textResId?.let(context::getStringSafe)
            // Called only for a non-null id, so a null id leaves whatever icon the button already
            // had.
            viewState.drawableLeftResId?.let { setIconResource(it) }
        }
    }

    private fun removeImageView() {
        // Removes the root from whichever parent it has, `contentContainer` or the root container;
        // it does nothing when the root is unattached.
        imageBinding
            ?.root
            ?.let { root ->
                root.parent
                    ?.run { this as? ViewGroup }
                    ?.removeView(root)
            }
        imageBinding = null
    }
    // endregion

    // region bindings constraints
    private fun resetTitleConstraints() = titleText.updateLayoutParams<ConstraintLayout.LayoutParams> {
        // Returns the title to the parent top with no margin, undoing `constrainTitleToImage`.
        topToBottom = ConstraintSet.UNSET
        topToTop = ConstraintSet.PARENT_ID
        topMargin = 0
    }

    private fun constrainButtonToImage(id: Int) = button.updateLayoutParams<ConstraintLayout.LayoutParams> {
        topToBottom = id
    }

    private fun constrainButtonBelowText() = button.updateLayoutParams<ConstraintLayout.LayoutParams> {
        topToBottom = bodyText.id
    }

    private fun constrainTitleToImage(imageId: Int) = titleText.updateLayoutParams<ConstraintLayout.LayoutParams> {
        topToBottom = imageId
        topToTop = ConstraintSet.UNSET
        // The margin falls back to 0 when the dimension can't be read.
        topMargin = itemView.context.getDimensionPixelSizeOrNull(R.dimen.text_box_title_margin_top).orZero()
    }

    private fun addImageAboveText(imageBinding: ImageTextBindingBase) {
        val root = imageBinding.root
        // The inflated root carries `ConstraintLayout.LayoutParams` because it was inflated
        // against a `ConstraintLayout` parent; any other params type would fail this cast.
        root.updateLayoutParams<ConstraintLayout.LayoutParams> {
            endToEnd = ConstraintSet.PARENT_ID
            startToStart = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
        }
        // An image on top goes into `contentContainer`, while an image below the text goes into
        // the root container.
        binding.contentContainer.addView(root)
    }

    private fun addImageBelowText(imageBinding: ImageTextBindingBase) {
        val root = imageBinding.root
        root.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = bodyText.id
            endToEnd = ConstraintSet.PARENT_ID
            startToStart = ConstraintSet.PARENT_ID
        }
        container.addView(root)
    }

    private fun ImageTextBindingBase.attachImage(viewState: Layout.Image) {
        val imageId = root.id
        // On top, the title moves under the image; below, the image sits under the body text and
        // the button moves under the image.
        if (viewState.isImageOnTop) {
            addImageAboveText(this)
            constrainTitleToImage(imageId)
        } else {
            addImageBelowText(this)
            constrainButtonToImage(imageId)
        }
    }
    // endregion

    // region ui
    private fun resolveCollapsedHeight(): Int {
        val dimenResId = R.dimen.text_box_container_collapsed_height
        return context.getDimensionPixelSizeOrNull(dimenResId).orZero()
    }

    private fun animateCollapse() {
        shader.visibility = View.VISIBLE
        // Runs from the height the container has now, so a collapse that interrupts an expansion
        // begins at its current frame.
        createHeightAnimator(container.height, collapsedHeight, container).start()
    }

    private fun applyCollapsed() {
        shader.visibility = View.VISIBLE
        // Writes the existing layout params directly without `requestLayout`; this runs inside
        // `bind`, before the view's next layout pass.
        container.layoutParams.height = collapsedHeight
    }

    private fun animateExpand() {
        shader.visibility = View.GONE
        // Animates to a fixed pixel height, and it stays fixed until a later bind applies
        // `WRAP_CONTENT` again.
        createHeightAnimator(container.height, measureContentHeight(), container).start()
    }

    private fun applyExpanded() {
        shader.visibility = View.GONE
        container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun measureContentHeight(): Int {
        // An exact width with an unspecified height yields the full natural height. For a
        // container 1080 px wide, the children are measured at that width and their total height
        // becomes the target.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(container.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        container.measure(widthSpec, heightSpec)
        return container.measuredHeight
    }

    private fun createHeightAnimator(
        initialHeight: Int,
        targetHeight: Int,
        view: View,
    ): ValueAnimator = ValueAnimator.ofInt(initialHeight, targetHeight).apply {
        duration = 300
        interpolator = AccelerateInterpolator()
        // Each frame writes the interpolated height and asks for a new layout; without
        // `requestLayout` the change would not show until something else triggered a layout.
        addUpdateListener {
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
    }

    // endregion

    // region action dispatch

    private fun handleViewModelAction(action: TextBoxViewModelAction) {
        when (action) {
            is TextBoxCollapseAction -> animateCollapse()
            is TextBoxExpandAction -> animateExpand()
        }
    }

    // endregion

    // region image
    private fun ImageView.bindImage(viewState: Layout.Image) {
        val imageUrl = viewState.url
        bindImageSize(viewState)

        loadImage(imageUrl)
    }

    private fun ImageView.bindImageSize(viewState: Layout.Image) {
        updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Both sizes are needed. With height 0, the ratio lets `ConstraintLayout` derive the
            // height from the laid-out width, so width 1600 and height 900 on a 1080 px wide view
            // give about 607 px.
            if (viewState.height != null && viewState.width != null) {
                height = 0
                dimensionRatio = "h,${viewState.width}:${viewState.height}"
            } else {
                // Without both sizes the image uses its own intrinsic height and no ratio.
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                dimensionRatio = null
            }
        }
    }

    private fun ImageView.loadImage(imageUrl: String) {
        // The same drawable serves as both the placeholder and the error image.
        imageLoader.fromUrl(imageUrl)
            .placeholderResource(placeholderResId)
            .errorResource(placeholderResId)
            .into(this)
    }

    private fun Layout.Image.createTextBoxImageLayoutBinding(container: ConstraintLayout): ImageTextBindingBase {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)

        val binding = ImageTextBindingBase.inflate(layoutInflater, container, false)
        binding.titleText.apply {
            // Visibility follows the flag alone, so a visible caption with null text shows as
            // empty.
            visibility = if (isCaptionVisible) View.VISIBLE else View.GONE
            text = caption
            setTextColor(captionTextColor)
        }

        binding.subtitleText.apply {
            visibility = if (isCreditVisible) View.VISIBLE else View.GONE
            text = credit
        }

        return binding
    }

    // endregion

    data class Layout(
        val body: String,
        val buttonLabel: String,
        val image: Image?,
        val onLinkClick: (String) -> Unit,
        val isButtonVisible: Boolean,
        @DrawableRes val shaderBackgroundResId: Int,
        @ColorInt val textColor: Int,
        @ColorInt val textLinkColor: Int,
        val title: String,
        @ColorInt val titleTextColor: Int,
    ) {
        /**
         * `width` and `height` are used only as a pair to build the aspect ratio.
         */
        data class Image(
            val caption: String?,
            @ColorInt val captionTextColor: Int,
            val credit: String?,
            val height: Int?,
            val isCaptionVisible: Boolean,
            val isCreditVisible: Boolean,
            val isImageOnTop: Boolean,
            val url: String,
            val width: Int?,
        )
    }

    /**
     * `isVisible` drives the toggle's visibility; `textResId` and `drawableLeftResId` are
     * nullable, and `setShowMoreButtonLayout` treats null differently for each.
     */
    data class ShowMoreButtonLayout(
        @DrawableRes
        val drawableLeftResId: Int?,
        val isVisible: Boolean,
        @StringRes
        val textResId: Int?,
    )

    companion object {
        /**
         * Shown while an image loads and when loading fails.
         */
        @DrawableRes
        private val placeholderResId: Int = R.drawable.ic_default_image
    }
}
