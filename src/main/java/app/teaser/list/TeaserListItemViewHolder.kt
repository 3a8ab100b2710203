/*
 * Renders a teaser list item from a presenter: bind() casts the controller to
 * TeaserListItemPresenter, fills the title, catchword, commercial, image and date views from one
 * Layout snapshot, builds a child event view through an injected factory and puts it in a
 * container, then subscribes to two Rx streams for the label and the bottom spacing. Both
 * subscriptions share one CompositeDisposable, and the child view is tracked in currentItemView.
 * reload() and onRecycled() release both, but only onRecycled() also empties the container.
 */
package app.teaser.list

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.TeaserListItemBaseBinding
import app.extensions.addTo
import app.extensions.getDrawableOrNull
import app.extensions.loadImage
import app.extensions.setThrottledFunctionClickListener
import app.ui.util.setTextWithIcon
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import timber.log.Timber
import app.daltatix.DalriTia as DaltaTixEventItemView
import app.daltatix.DalriTiaModel as DaltaTixEventViewModel
import sportliveeventfactory.DaltaTixEventItemViewFactory

class TeaserListItemViewHolder(
    private val binding: TeaserListItemBaseBinding
) :
    WidgetViewHolder(binding.root),
    Reloadable {

    /**
     * Holds the two subscriptions made in each bind(), so one clear() drops them together.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Resolved lazily from Koin, so the lookup happens on the first createItemView call, not at
     * construction.
     */
    private val itemViewFactory: DaltaTixEventItemViewFactory by org.koin.java.KoinJavaComponent.inject(DaltaTixEventItemViewFactory::class.java)
    /**
     * Must be assigned before the subscribe helpers run, because they read this field rather than
     * a parameter.
     */
    override lateinit var viewModel: TeaserListItemPresenter

    /**
     * Stays null when the presenter returns no sport view model, and is reset after reload or
     * recycle so unbind() is never called twice on the same child.
     */
    private var currentItemView: DaltaTixEventItemView? = null

    override fun bind(viewModel: WidgetController) {
        // The cast throws ClassCastException for any other controller type; after it the parameter
        // is smart-cast for the rest of bind().
        viewModel as TeaserListItemPresenter
        this.viewModel = viewModel
        // The field is set on the line above, so the subscriptions started below observe this
        // presenter and not a previous one.
        bindLayout(viewModel.getLayout())
        // When no sport view model is returned, no child is created and the container keeps
        // whatever it already held.
        viewModel.getSportViewModel()?.let(::attachChildView)
        subscribeLabelLayout()
        subscribeBarrierVisibility()

        with(binding) {
            // Taps anywhere on the container are forwarded to the presenter through a throttled
            // listener.
            containerLayout.setThrottledFunctionClickListener {
                viewModel.emitClickEvent()
            }
        }
    }

    private fun setCommercialBottomBarrierSpaceVisible(isVisible: Boolean) {
        binding.bottomBarrierSpace.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * reload() and onRecycled() both call clear() on the subscription container, so it stays usable
     * for the subscriptions made by the next bind().
     */
    override fun reload() {
        disposables.clear()

        // The child is unbound, but its view stays in the container until onRecycled().
        currentItemView?.unbind()
        currentItemView = null
    }

    override fun onRecycled() {
        disposables.clear()

        currentItemView?.unbind()
        currentItemView = null

        // Only recycling removes the child's view, so the next bind() starts with an empty
        // container.
        getEventContainer().removeAllViews()
    }

    private fun createItemView(
        parent: ViewGroup,
        viewModel: DaltaTixEventViewModel
    ): DaltaTixEventItemView {
        return itemViewFactory
            .createItemView(
                context = binding.root.context,
                parent = parent,
                viewModel = viewModel
            )
    }

    private fun attachChildView(viewModel: DaltaTixEventViewModel) {
        val parentContainer = getEventContainer()

        val itemView = createItemView(
            parent = parentContainer,
            viewModel = viewModel
        )
        // The child is bound before being added, so it is attached with its data already set.
        itemView.bind(viewModel)

        // Clearing first keeps at most one child view in the container.
        parentContainer.removeAllViews()
        parentContainer.addView(itemView.view)

        currentItemView = itemView
    }

    private fun getEventContainer(): ViewGroup =
        binding.daltaTixEventContainer

    private fun bindLayout(layout: Layout) {
        setCommercialLayout(layout.commercial)
        setCatchwordLayout(layout.catchword)
        bindTitle(layout)
        setImageLayout(layout.image)
        bindLastModifiedDate(layout)
    }

    private fun setCommercialLayout(layout: Layout.Commercial) {
        with(binding.commercialText) {
            text = layout.text
            isVisible = layout.isTextVisible
        }

        with(binding.commercialLogoImage) {
            isVisible = layout.isLogoVisible
            loadImage(url = layout.logoUrl)
        }
    }

    private fun setCatchwordLayout(layout: Layout.Catchword) {
        with(binding.catchwordText) {
            isVisible = layout.isVisible
            setTextWithIcon(
                text = layout.text,
                drawableResId = layout.logo?.drawableResId,
                drawableHeightResId = layout.logo?.heightResId
            )
        }
    }

    private fun bindTitle(layout: Layout) {
        with(binding.titleText) {
            text = layout.title
        }
    }

    private fun bindLastModifiedDate(layout: Layout) {
        with(binding.lastModifiedText) {
            text = layout.lastModifiedDate
        }
    }

    private fun setImageLayout(layout: Layout.Image) {
        with(binding.image) {
            isVisible = layout.isVisible
            // A null resource id yields a null foreground, which clears a foreground left over
            // from an earlier bind.
            foreground = layout.foregroundDrawableResId?.let(context::getDrawableOrNull)
            loadImage(url = layout.imageUrl)
            setVideoDurationLabelLayout(layout.videoDurationLabel)
        }
    }

    private fun setVideoDurationLabelLayout(layout: Layout.Image.VideoDurationLabel) {
        with(binding.imageVideoDurationLabel) {
            isVisible = layout.isVisible
            setLayout(layout.layout)

            val margin = layout.marginPx

            // Margins change only when the params support them; for example, marginPx 8 sets all
            // four margins to 8 px.
            when (val layoutParams = layoutParams) {
                is ViewGroup.MarginLayoutParams -> {
                    layoutParams.apply {
                        leftMargin = margin
                        topMargin = margin
                        rightMargin = margin
                        bottomMargin = margin
                    }
                    // Reassigning the params makes the view apply the changed margins.
                    setLayoutParams(layoutParams)
                }
                else -> {
                    Timber.d("Unable to update LayoutParams since the class is not matching: ${layoutParams}")
                }
            }
        }
    }

    private fun subscribeLabelLayout() {
        // An error is logged via Timber and ends this subscription, so later label updates are not
        // received until the next bind().
        viewModel.observeTeaserLabelLayout()
            .subscribe(
                binding.label::setLayout,
                Timber::e
            )
            .addTo(disposables)
    }

    private fun subscribeBarrierVisibility() {
        viewModel.observeLabelVisible()
            .subscribe(
                ::setCommercialBottomBarrierSpaceVisible,
                Timber::e
            )
            .addTo(disposables)
    }

    /**
     * Immutable snapshot of every value bindLayout() applies in one pass; nullable strings leave
     * the matching text empty.
     */
    data class Layout(
        val catchword: Catchword,
        val commercial: Commercial,
        val image: Image,
        val lastModifiedDate: String?,
        val title: String
    ) {
        data class Commercial(
            val isLogoVisible: Boolean,
            val isTextVisible: Boolean,
            val logoUrl: String?,
            val text: String?
        )

        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?
        ) {
            data class Logo(
                val drawableResId: Int,
                val heightResId: Int
            )
        }

        data class Image(
            val foregroundDrawableResId: Int?,
            val imageUrl: String?,
            val isVisible: Boolean,
            val videoDurationLabel: VideoDurationLabel
        ) {
            data class VideoDurationLabel(
                val isVisible: Boolean,
                val layout: VideoDurationLabelTextView.Layout?,
                val marginPx: Int
            )
        }
    }
}
