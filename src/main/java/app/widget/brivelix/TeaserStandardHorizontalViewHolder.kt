/*
 * Binds one teaser list row: title, catchword, commercial text and logo, an image with a
 * video-duration label, separators and, when the controller supplies one, a sport event view
 * inside a container. bind casts the controller, applies its static Layout in one pass, builds the
 * event sub-view, sets the click handler, then subscribes to two streams that update the label and
 * the bottom barrier space. Both subscriptions share one CompositeDisposable, which onRecycled and
 * reload clear. Both also reload and forget the active sub-view, and only onRecycled empties the
 * event container.
 */
package app.widget.brivelix

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setMargins
import app.databinding.TeaserListItemAltBaseBinding
import app.di.koin.KoinServiceLocator
import app.extensions.addTo
import app.extensions.getDimensionOrNull
import app.extensions.getDrawableOrNull
import app.extensions.loadImage
import app.extensions.orZero
import app.extensions.setThrottledFunctionClickListener
import app.ui.util.setTextWithIcon
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.fr.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import sport.liveevent.xsmall.DaltaTixEventXSmallViewFactory
import dalritia.SportEventListener
import dalritia.DalriTia
import timber.log.Timber

class TeaserStandardHorizontalViewHolder(private val binding: TeaserListItemAltBaseBinding) :
    WidgetViewHolder(binding.root),
    Reloadable {

    /**
     * Accessing this before bind assigns it throws UninitializedPropertyAccessException, so both
     * subscribe helpers must run after the assignment in bind.
     */
    override lateinit var viewModel: DaltaTixTeaserWidget
    /**
     * Holds the label and barrier-space subscriptions; it is cleared rather than disposed so the
     * same holder can subscribe again on its next bind.
     */
    private val disposables = CompositeDisposable()
    /**
     * These getters read the binding on every access and cache nothing.
     */
    private val  rootContext: Context
        get() = binding.root.context
    private val imageView: ImageView
        get() = binding.image
    private val commercialLogoImage: ImageView
        get() = binding.commercialLogoImage
    private val titleText: TextView
        get() = binding.titleText

    /**
     * The event view created by bindSubView; null when no event is shown or after onRecycled or
     * reload.
     */
    private var activeSubView: DalriTia? = null
    private val eventContainer: ViewGroup
        get() = binding.daltaTixEventContainer

    /**
     * Resolved once, on the first left or right layout; toInt truncates the Float dimension, so
     * 12.7 px becomes 12, and a null lookup reaches orZero.
     */
    private val horizontalMarginPx: Int by lazy {
        rootContext.getDimensionOrNull(R.dimen.teaser_standard_horizontal_margin_between_image_and_title)?.toInt().orZero()
    }
    /**
     * Resolved through Koin only when bindSubView first needs it, so rows without an event view
     * never look it up.
     */
    private val logoFactory: DaltaTixEventXSmallViewFactory by KoinServiceLocator.injectLazy()

    /**
     * Each emission shows or hides the bottom barrier space; an error is logged, and under RxJava
     * rules it ends the stream, so the last visibility stays.
     */
    private fun subscribeBarrierSpaceVisibility() {
        viewModel.observeLabelVisibility().subscribe(
            { isVisible -> setCommercialBottomBarrierSpaceVisible(isVisible) },
            { Timber.e(it) }
        ).addTo(disposables)
    }


    /**
     * Every emitted layout is pushed into the label view; as with the barrier stream, an error is
     * logged and ends updates for this bind.
     */
    private fun subscribeLabelLayout() {
        viewModel.observeTeaserLabel().subscribe(
            { layout -> binding.label.setLayout(layout) },
            { Timber.e(it) }
        ).addTo(disposables)
    }

    // Places the image left or right of the title; without a visible image or a position the title spans the row.
    private fun applyPositionLayout(layout: Layout) {
        if (layout.image.isVisible) {
            // The when covers both enum values and null, so a visible image without a position is
            // laid out like a hidden one.
            when (layout.image.position) {
                Layout.Image.Position.LEFT -> layoutImageLeft()
                Layout.Image.Position.RIGHT -> layoutImageRight()
                null -> layoutImageCenter()
            }
        } else {
            layoutImageCenter()
        }
    }

    /**
     * Chains parent start, image, title and parent end, with the gap as the title's start margin.
     * The opposite constraints are unset because layout params survive recycling, and a row
     * earlier bound as RIGHT would otherwise keep conflicting anchors. The commercial logo is
     * pinned to the parent end.
     */
    private fun layoutImageLeft() {
        imageView.run {
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams

            layoutParams.startToStart =  ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToStart = titleText.id
            layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.marginStart = 0

            imageView.layoutParams = layoutParams
        }

        titleText.run {
            val layoutParams = titleText.layoutParams as ConstraintLayout.LayoutParams

            layoutParams.startToStart =  ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToEnd = imageView.id
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.marginStart = horizontalMarginPx

            titleText.layoutParams = layoutParams
        }

        commercialLogoImage.run {
            val layoutParams = commercialLogoImage.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.endToEnd =  ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            commercialLogoImage.layoutParams = layoutParams
        }

    }

    /**
     * Mirror of the left layout: the title starts at the parent and ends at the image. The gap
     * becomes the image's start margin, and the commercial logo ends at the image's start so it
     * sits just left of the picture.
     */
    private fun layoutImageRight() {
        imageView.run {
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams

            layoutParams.startToStart =  ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToEnd = titleText.id
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.marginStart = horizontalMarginPx

            imageView.layoutParams = layoutParams
        }

        titleText.run {
            val layoutParams = titleText.layoutParams as ConstraintLayout.LayoutParams

            layoutParams.startToStart =  ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToStart = imageView.id
            layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.marginStart = 0

            titleText.layoutParams = layoutParams
        }

        commercialLogoImage.run {
            val layoutParams = commercialLogoImage.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.endToEnd =  ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToStart = imageView.id
            commercialLogoImage.layoutParams = layoutParams
        }
    }

    /**
     * Clears every horizontal constraint on the image and stretches the title from parent start to
     * parent end with no margin; the logo returns to the parent end.
     */
    private fun layoutImageCenter() {
        imageView.run {
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams

            layoutParams.startToStart =  ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.marginStart = 0

            imageView.layoutParams = layoutParams
        }

        titleText.run {
            val layoutParams = titleText.layoutParams as ConstraintLayout.LayoutParams

            layoutParams.startToStart =  ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.marginStart = 0

            titleText.layoutParams = layoutParams
        }
        commercialLogoImage.run {
            val layoutParams = commercialLogoImage.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.endToEnd =  ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            commercialLogoImage.layoutParams = layoutParams
        }
    }

    /**
     * Text, icon and colour are applied even when the catchword is hidden; a null logo passes null
     * for both the drawable and its height.
     */
    private fun setCatchwordLayout(layout: Layout.Catchword) {
        binding.catchwordText.run {
            visibility = if (layout.isVisible) View.VISIBLE else View.GONE
            setTextWithIcon(
                text = layout.text,
                drawableResId = layout.logo?.drawableResId,
                drawableHeightResId = layout.logo?.heightResId
            )
            setTextColor(layout.textColor)
        }
    }

    /**
     * Driven only by the visibility stream, not by the static Layout.
     */
    private fun setCommercialBottomBarrierSpaceVisible(isVisible: Boolean) {
        binding.bottomBarrierSpace.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Text and logo visibility are set separately, and the logo URL is loaded even when the logo
     * is GONE.
     */
    private fun setCommercialLayout(layout: Layout.Commercial) {
        binding.commercialText.run {
            visibility = if (layout.isTextVisible) View.VISIBLE else View.GONE
            text = layout.text
            setTextColor(layout.textColor)
        }
        binding.commercialLogoImage.run {
            visibility = if (layout.isLogoVisible) View.VISIBLE else View.GONE
            loadImage(url = layout.logoUrl)
        }
    }

    private fun setImageLayout(layout: Layout.Image) {
        binding.image.run {
            visibility = if (layout.isVisible) View.VISIBLE else View.GONE
            loadImage(url = layout.imageUrl)
            // The second let is not null-safe, so a missing resource id or drawable assigns null
            // and clears a foreground left from a previous bind.
            layout.foregroundDrawableResId?.let { context.getDrawableOrNull(it) }.let { foreground = it }
        }
    }

    /**
     * Applies the static Layout once per bind; applyPositionLayout runs last and decides placement
     * from the layout values, not from the views' current visibility.
     */
    private fun bindLayout(layout: Layout) {
        setCatchwordLayout(layout.catchword)
        setCommercialLayout(layout.commercial)
        bindTitle(layout)
        setImageLayout(layout.image)
        setVideoDurationLabelLayout(layout.image.videoDurationLabel)
        setSeparatorVisible(layout.isSeparatorVisible)
        setTextBackground(layout.textBackgroundColor)
        applyPositionLayout(layout)
    }

    private fun setSeparatorVisible(isVisible: Boolean) {
        binding.separatorView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Creates the event view with the container as its parent argument, binds it before attaching,
     * empties the container so only one event view is present, and keeps it so recycle or reload
     * can reload it.
     */
    private fun bindSubView(viewModel: SportEventListener) {
        val view = logoFactory.create(rootContext, eventContainer, viewModel)
        view.bind(viewModel)
        eventContainer.run {
            removeAllViews()
            addView(view.view)
        }
        activeSubView = view
    }

    /**
     * The colour goes onto the bottom separator view, not onto the title text.
     */
    private fun setTextBackground(@ColorInt color: Int) {
        binding.bottomSeparatorView.setBackgroundColor(color)
    }

    private fun bindTitle(layout: Layout) {
        binding.titleText.run {
            text = layout.title
            setTextColor(layout.titleTextColor)
        }
    }

    /**
     * setMargins from core-ktx writes marginPx to all four sides, so 8 gives 8 px on each edge;
     * assigning layoutParams back applies the change.
     */
    private fun setVideoDurationLabelLayout(layout: Layout.Image.VideoDurationLabel) {
        binding.imageVideoDurationLabel.run {
            visibility = if (layout.isVisible) View.VISIBLE else View.GONE
            setLayout(layout.layout)
            val params = (layoutParams as ConstraintLayout.LayoutParams).apply { setMargins(layout.marginPx) }
            layoutParams = params
        }
    }

    /**
     * Stops the stream updates, reloads and forgets the event view, and also empties its container
     * so a recycled row shows no stale event.
     */
    override fun onRecycled() {
        disposables.clear()
        activeSubView?.reload()
        activeSubView = null
        eventContainer.removeAllViews()
    }

    override fun bind(viewModel: WidgetController) {
        // The cast throws ClassCastException if this holder is bound to any controller other than
        // DaltaTixTeaserWidget.
        this.viewModel = viewModel as DaltaTixTeaserWidget
        bindLayout(this.viewModel.content)
        // Only runs when the controller has an event view model; otherwise the container keeps its
        // current children, which are empty after onRecycled.
        this.viewModel.daltaTixViewModel?.let(::bindSubView)
        // The lambda uses the smart-cast parameter, the same controller stored above; each bind
        // replaces the previous listener.
        binding.containerLayout.setThrottledFunctionClickListener { viewModel.onTeaserClicked() }
        // Subscribed after the static layout, so stream emissions overwrite the label and barrier
        // space on top of bindLayout's values.
        subscribeLabelLayout()
        subscribeBarrierSpaceVisibility()
    }

    override fun reload() {
        // clear, as in onRecycled, drops the current subscriptions but keeps the
        // CompositeDisposable usable, so a bind after reload subscribes again.
        disposables.clear()
        // Unlike onRecycled, the container's child views are left attached here.
        activeSubView?.reload()
        activeSubView = null
    }

    /**
     * Immutable description of one row that bindLayout applies in a single pass; every colour is a
     * packed ARGB int.
     */
    data class Layout(
        val catchword: Catchword,
        val commercial: Commercial,
        val image: Image,
        val isSeparatorVisible: Boolean,
        @ColorInt val textBackgroundColor: Int,
        @ColorInt val titleTextColor: Int,
        val title: String,
    ) {

        /**
         * When logo is null, the catchword text is set without an icon.
         */
        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?,
            @ColorInt val textColor: Int
        ) {

            data class Logo(
                @DrawableRes val drawableResId: Int,
                @DimenRes val heightResId: Int
            )
        }

        /**
         * Text and logo visibility are separate flags, so either can show alone.
         */
        data class Commercial(
            val isLogoVisible: Boolean,
            val isTextVisible: Boolean,
            val logoUrl: String?,
            val text: String?,
            @ColorInt val textColor: Int
        )

        /**
         * A null position, or isVisible false, makes the title span the full row.
         */
        data class Image(
            @DrawableRes val foregroundDrawableResId: Int?,
            val imageUrl: String?,
            val isVisible: Boolean,
            val position: Position?,
            val videoDurationLabel: VideoDurationLabel
        ) {
            enum class Position { LEFT, RIGHT }

            /**
             * marginPx is applied to all four sides of the label, in pixels.
             */
            data class VideoDurationLabel(
                val isVisible: Boolean,
                val layout: VideoDurationLabelTextView.Layout?,
                @Px val marginPx: Int,
            )
        }
    }
}
