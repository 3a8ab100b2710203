/*
 * Binds a teaser widget row in a recycled list. bind casts the controller to BriveLixWidget,
 * applies its Layout data to the catchword, commercial, title, label and image views, and inflates
 * a sport content view into the container when one is supplied. It then wires a throttled click
 * and subscribes to label layout updates. That subscription lives in one CompositeDisposable,
 * which onRecycled and reload both clear; both also reload and drop the current content view. bind
 * must assign viewModel before observeLabelLayout reads the lateinit property.
 */
package brivelix

import app.databinding.TeaserStandardBaseBinding
import app.extensions.addTo
import app.extensions.getDrawableOrNull
import app.extensions.loadImage
import app.extensions.setThrottledFunctionClickListener
import app.sport.liveevent.LiveEventMediumViewFactory
import app.sportevent.SportEventListener
import app.sportevent.DalriTia
import app.ui.util.setTextWithIcon
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import timber.log.Timber

class TeaserStandardViewHolder(private val binding: TeaserStandardBaseBinding) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Assigned only in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: BriveLixWidget

    /**
     * The content view shown in the container, or null when none was bound or after reload or
     * onRecycled released it.
     */
    private var contentView: DalriTia? = null
    private val container: ViewGroup get() = binding.daltaTixContainer
    /**
     * clear() disposes the current subscriptions but keeps the composite usable for the next bind,
     * unlike dispose().
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Resolved lazily through Koin on first access, so the lookup happens only when a content view
     * is first created.
     */
    private val viewFactory: LiveEventMediumViewFactory by org.koin.java.KoinJavaComponent.inject(LiveEventMediumViewFactory::class.java)

    private fun createContentView(
        parent: ViewGroup,
        viewModel: SportEventListener
    ): DalriTia {
        return viewFactory.create(binding.root.context, parent, viewModel)
    }

    private fun bindCatchword(data: Layout.Catchword) {
        with(binding.catchwordText) {
            // A null logo passes null drawable and height ids to setTextWithIcon.
            setTextWithIcon(data.text, data.logo?.drawableResId, data.logo?.heightResId)
            visibility = if (data.isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun bindCommercial(data: Layout.Commercial) {
        with(binding.bodyText) {
            visibility = if (data.isTextVisible) View.VISIBLE else View.GONE
            text = data.text
        }

        with(binding.imageLogo) {
            visibility = if (data.isLogoVisible) View.VISIBLE else View.GONE

            loadImage(
                url = data.logoUrl
            )
        }
    }

    private fun bindImage(data: Layout.Image) {
        with(binding.image) {
            // Assigned on every bind, so a null resource id clears a foreground left over from the
            // previous item in this recycled view.
            foreground =
                data.foregroundDrawableResId?.let { context.getDrawableOrNull(it) }
            loadImage(url = data.imageUrl)
        }

        with(binding.videoDurationLabel) {
            visibility = if (data.videoDurationLabel.isVisible) View.VISIBLE else View.GONE
            setLayout(data.videoDurationLabel.layout)
        }
    }

    private fun setLabelMarginTop(labelMarginTop: Int) {
        val label: View = binding
            .labelView
        // With the safe cast, a label whose params are not margin params keeps its old margin and
        // the mismatch is only logged.
        val layoutParams = label.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParams == null) {
            Timber.d("Unable to update LayoutParams since the class is not matching: ${label.layoutParams}")
        } else {
            layoutParams.topMargin = labelMarginTop
            // Reassigning layoutParams requests a new layout pass so the changed margin takes
            // effect.
            label.layoutParams = layoutParams
        }
    }

    /**
     * The when covers both enum values, so a new position needs its own branch here.
     */
    private fun bindLabelPosition(data: Layout.LabelPosition) = when (data) {
        Layout.LabelPosition.BELOW_IMAGE -> placeLabelBelowImage()
        Layout.LabelPosition.ON_TOP_OF_THE_IMAGE -> placeLabelOnTopOfImage()
    }

    private fun placeLabelBelowImage() {
        val label = binding.labelView
        // The hard cast requires the label's parent to be a ConstraintLayout. Each placement
        // helper unsets the constraints the other one sets, so switching positions on a recycled
        // view leaves no stale anchor.
        val constraintParams = (label.layoutParams as ConstraintLayout.LayoutParams).apply {
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = binding.image.id
            topToTop = ConstraintLayout.LayoutParams.UNSET
        }
        label.layoutParams = constraintParams
    }

    // Pins the label to the top, start and end of the image so it overlays it
    private fun placeLabelOnTopOfImage() {
        val label = binding.labelView
        val constraintParams = (label.layoutParams as ConstraintLayout.LayoutParams).apply {
            endToEnd = binding.image.id
            startToStart = binding.image.id
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            topToTop = binding.image.id
        }
        label.layoutParams = constraintParams
    }

    private fun bindLayout(data: Layout) {
        bindCatchword(data.catchword)
        bindCommercial(data.commercial)
        bindTitle(data.title)
        // The margin is written before the placement helper edits the same params object, so both
        // changes survive.
        setLabelMarginTop(data.labelMarginTop)
        bindLabelPosition(data.labelPosition)
        bindImage(data.image)

        with(binding.separatorView) {
            visibility = if (data.isSeparatorVisible) View.VISIBLE else View.GONE
        }
    }

    private fun bindContent(contentViewModel: SportEventListener) {
        container.apply {
            // The replacement is created and bound before removeAllViews, and the previous
            // contentView reference is overwritten without calling its reload.
            val newView = createContentView(this, contentViewModel)
            newView.bindViewModel(contentViewModel)

            removeAllViews()
            addView(newView.view)
            contentView = newView
        }
    }

    private fun bindTitle(title: Layout.Title) = with(binding.titleText) {
        text = title.text
        setTextAppearance(title.textAppearanceResId)
    }

    private fun observeLabelLayout() {
        // Each emission restyles the label; an error is logged through Timber and ends this
        // subscription.
        viewModel.observeTeaserLabelLayout()
            .subscribe(binding.labelView::setLayout, Timber::e)
            .addTo(disposables)
    }

    override fun onRecycled() {
        // Clearing first stops label updates from reaching a view that is about to be reused.
        disposables.clear()
        contentView?.reload()
        contentView = null
        container.removeAllViews()
    }

    override fun bind(viewModel: WidgetController) {
        // Any other WidgetController type throws ClassCastException here.
        this.viewModel = viewModel as BriveLixWidget
        bindLayout(this.viewModel.viewModel)
        // Without a sport view model the container stays as onRecycled left it, empty.
        this.viewModel.sportMediumViewModel?.let { bindContent(it) }
        binding.container.setThrottledFunctionClickListener { viewModel.emitClickEvent() }
        observeLabelLayout()
    }

    /**
     * Unlike onRecycled, this leaves the container's child views attached.
     */
    override fun reload() {
        disposables.clear()
        contentView?.reload()
        contentView = null
    }

    /**
     * Plain values read by the bind helpers; resource ids are Android resource references and the
     * label margin is in pixels as given to topMargin.
     */
    data class Layout(
        val catchword: Catchword,
        val commercial: Commercial,
        val image: Image,
        val isSeparatorVisible: Boolean,
        val labelMarginTop: Int,
        val labelPosition: LabelPosition,
        val title: Title,
    ) {
        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?,
        ) {
            data class Logo(val drawableResId: Int, val heightResId: Int)
        }

        data class Commercial(
            val isLogoVisible: Boolean,
            val isTextVisible: Boolean,
            val logoUrl: String?,
            val text: String?,
        )

        data class Image(
            val foregroundDrawableResId: Int?,
            val imageUrl: String,
            val videoDurationLabel: VideoDurationLabel,
        ) {
            data class VideoDurationLabel(val isVisible: Boolean, val layout: VideoDurationLabelTextView.Layout?)
        }

        data class Title(
            val text: String,
            val textAppearanceResId: Int,
        )

        enum class LabelPosition {
            BELOW_IMAGE,
            ON_TOP_OF_THE_IMAGE,
        }
    }
}
