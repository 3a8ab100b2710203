/*
 * Applies a precomputed commercial teaser state to its inflated views and connects a video player,
 * a click handler and an image-visibility stream. bind casts the controller to
 * TeaserToiCommercialPresenter and passes its teaserState to bindLayout, which hands each part of
 * Layout to one setter per view. It then attaches the player's view model, forwards throttled root
 * clicks to emitWidgetEvent, and subscribes to image visibility into a shared CompositeDisposable.
 * onRecycled undoes the dynamic parts: the subscription, the bullet views added at bind time and
 * the player binding.
 */
package app.events2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.databinding.AbstractTeaserToiCommercialBinding
import app.extensions.addTo
import app.extensions.getDimensionPixelSizeOrNull
import app.extensions.loadImage
import app.extensions.orZero
import app.extensions.setThrottledFunctionClickListener
import app.ui.util.setTextWithIcon
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class TeaserToiCommercialViewHolder(
    private val binding: AbstractTeaserToiCommercialBinding
) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Only bind assigns this, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: TeaserToiCommercialPresenter

    private fun setSubtitleLayout(layout: Layout.Subtitle) {
        with(binding.subtitleText) {
            isVisible = layout.isVisible
            text = layout.text
        }
    }

    private fun setTitleLayout(layout: Layout.Title) {
        with(binding.titleText) {
            text = layout.text
            setTextAppearance(layout.textAppearanceResId)
        }
    }

    private val playerView: TeaserToiPlayerView
        get() = binding.playerView

    /**
     * Shared by bind, reload and onRecycled. They call clear() rather than dispose(), so the same
     * instance can take the next bind's subscription.
     */
    private val disposables = CompositeDisposable()

    private val context: Context
        get() = binding.root.context

    private val imageView: ImageView
        get() = binding.image

    private val bulletContainer: ViewGroup
        get() = binding.bulletPointsContainer

    /**
     * The nullable lookup is folded to an Int with orZero. A dimension that resolves to null
     * becomes a 0 px margin or radius instead of failing.
     */
    private fun dimenToPx(@DimenRes resId: Int) =
        context.getDimensionPixelSizeOrNull(resId).orZero()

    /**
     * These are getters, so they resolve the resource again on every read. createBulletText reads
     * both once per bullet item.
     */
    private val bulletIconRadius get() = dimenToPx(R.dimen.teaser_toi_commercial_bullet_point_icon_radius)

    private val bulletTextMarginStart: Int
        get() {
            return dimenToPx(R.dimen.teaser_toi_commercial_bullet_point_text_margin_start)
        }

    /**
     * The when is exhaustive over the enum, so a new AspectRatio constant will not compile without
     * a ratio string here. The string uses ConstraintLayout's width:height form, so THREE_BY_FOUR
     * gives "3:4".
     */
    private fun applyAspectRatio(aspectRatio: Layout.AspectRatio) {
        val dimensionRatio = when (aspectRatio) {
            Layout.AspectRatio.ONE_BY_ONE -> "1:1"
            Layout.AspectRatio.THREE_BY_FOUR -> "3:4"
        }

        with(binding.containerLayout) {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.dimensionRatio = dimensionRatio
            }
        }
    }

    private fun setBadgeLayout(layout: Layout.Badge) {
        with(binding.badgeText) {
            isVisible = layout.isVisible
            text = layout.text
        }
    }

    private fun setBorderVisible(visible: Boolean) {
        binding.borderView.isVisible = visible
    }

    /**
     * A hidden block skips binding its items entirely. Views from an earlier bind are only removed
     * in onRecycled.
     */
    private fun setBulletPointsLayout(layout: Layout.BulletPoints) {
        bulletContainer.isVisible = layout.isVisible
        if (layout.isVisible) {
            bindBulletPoints(layout.items)
        }
    }

    /**
     * With a null logo, both drawable arguments are null and only the text is set.
     */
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

    private fun setSubtitleBarrierVisible(visible: Boolean) {
        binding.subtitlesBarrierSpace.isVisible = visible
    }

    private fun setSponsoredLogoMarginEnd(marginEndPx: Int) {
        with(binding.sponsoredLogoImage) {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginEnd = marginEndPx
            }
        }
    }

    private fun setImageUrl(imageUrl: String) {
        imageView.loadImage(url = imageUrl)
    }

    private fun setImageVisible(visible: Boolean) {
        imageView.isVisible = visible
    }

    private fun setLabelLayout(layout: TeaserLabelView.Layout) {
        binding.labelText.setLayout(layout)
    }

    /**
     * All thirteen Layout fields are applied on each bind, so a reused holder keeps none of the
     * previous teaser's values for these views. Image visibility is not part of Layout;
     * observeImageVisibility drives it.
     */
    private fun bindLayout(layout: Layout) {
        applyAspectRatio(layout.aspectRatio)
        setBorderVisible(layout.isBorderVisible)
        setImageUrl(layout.imageUrl)
        setBadgeLayout(layout.badge)
        setBulletPointsLayout(layout.bulletPoints)
        setPlayerVisible(layout.isVideoVisible)
        setCatchwordLayout(layout.catchword)
        setSubtitleLayout(layout.subtitle)
        setTitleLayout(layout.title)
        setLabelLayout(layout.label)
        setSponsoredLayout(layout.sponsored)
        setVideoDurationLabelLayout(layout.videoDurationLabel)
        setSubtitleBarrierVisible(layout.isCommercialBarrierSpaceVisible)
    }

    private fun setPlayerVisible(visible: Boolean) {
        playerView.isVisible = visible
    }

    /**
     * Text and logo visibility are independent flags, so either can show without the other. The
     * logo URL is loaded even when the logo is hidden.
     */
    private fun setSponsoredLayout(layout: Layout.Sponsored) {
        with(binding.sponsoredText) {
            isVisible = layout.isTextVisible
            text = layout.text
        }
        with(binding.sponsoredLogoImage) {
            isVisible = layout.isLogoVisible
            loadImage(url = layout.logoUrl)
        }
        // The margin is stored as a resource id and resolved to pixels at bind time. A lookup that
        // yields null gives a 0 px end margin.
        setSponsoredLogoMarginEnd(marginEndPx = dimenToPx(layout.logoMarginEndResId))
    }

    private fun setVideoDurationLabelLayout(layout: Layout.VideoDurationLabel) {
        with(binding.imageVideoDurationLabel) {
            isVisible = layout.isVisible
            setLayout(layout.layout)
        }
    }

    /**
     * Errors go to Timber::e. In RxJava an onError ends the subscription, so visibility stops
     * updating until the next bind subscribes again.
     */
    private fun observeImageVisibility() {
        viewModel.observeImageVisible()
            .subscribe(::setImageVisible, Timber::e)
            .addTo(disposables)
    }

    /**
     * Each item appends one full-width, wrap-height TextView with its own bottom margin in pixels.
     * Because views are appended, running this twice without removeAllViews would show every
     * bullet twice.
     */
    private fun bindBulletPoints(items: List<Layout.BulletPoints.Item>) {
        for (item in items) {
            val bulletView = createBulletView(item)
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                bottomMargin = item.marginBottomPx
            }
            bulletContainer.addView(bulletView, lp)
        }
    }

    /**
     * The BulletSpan covers the whole string, from 0 to text.length. Its arguments are the gap
     * before the text, the ARGB icon color and the bullet radius, the last two being pixel sizes
     * from dimens.
     */
    private fun createBulletText(item: Layout.BulletPoints.Item): Spannable {
        return SpannableString(item.text).apply {
            setSpan(
                BulletSpan(bulletTextMarginStart, item.iconColor, bulletIconRadius),
                0,
                item.text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * The four-argument constructor applies the style resource directly through defStyleRes. The
     * style therefore takes effect with no theme attribute and no XML attrs.
     */
    private fun createBulletView(item: Layout.BulletPoints.Item): TextView {
        return TextView(
            /* context = */ context,
            /* attrs = */ null,
            /* defStyleAttr = */ 0,
            /* defStyleRes = */ R.style.TeaserToiCommercialBulletPointTextStyle,
        ).apply {
            text = createBulletText(item)
        }
    }

    /**
     * The cast throws ClassCastException if a different WidgetController type is bound to this
     * holder.
     */
    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as TeaserToiCommercialPresenter

        val layout = viewModel.teaserState
        bindLayout(layout)

        // The player keeps this view model until onRecycled calls detachViewModel.
        playerView.setViewModel(viewModel.playerViewModel)

        binding.root.setThrottledFunctionClickListener {
            viewModel.emitWidgetEvent()
        }
        // This runs on every bind, and each call adds a subscription to disposables. Leaving out
        // the clear in onRecycled would keep older subscriptions alive alongside the new one.
        observeImageVisibility()
    }

    /**
     * The subscription is cleared first, so no late visibility emission reaches a holder that is
     * being recycled.
     */
    override fun onRecycled() {
        disposables.clear()
        bulletContainer.removeAllViews()

        playerView.detachViewModel()
    }

    override fun reload() {
        // clear() cancels the current subscription but keeps the shared CompositeDisposable
        // reusable, so the image-visibility subscription made by a following bind stays live,
        // as with onRecycled.
        disposables.clear()
        // Only the subscription and the player are reset here. The bound layout and bullet views
        // are left as they are.
        playerView.reload()
    }

    companion object

    /**
     * Holds every visible property of the teaser as plain values. bindLayout can then apply it
     * without asking the presenter for anything else.
     */
    data class Layout(
        val aspectRatio: AspectRatio,
        val badge: Badge,
        val bulletPoints: BulletPoints,
        val catchword: Catchword,
        val imageUrl: String,
        val isBorderVisible: Boolean,
        val isCommercialBarrierSpaceVisible: Boolean,
        val isVideoVisible: Boolean,
        val label: TeaserLabelView.Layout,
        val sponsored: Sponsored,
        val subtitle: Subtitle,
        val title: Title,
        val videoDurationLabel: VideoDurationLabel,
    ) {
        enum class AspectRatio {
            ONE_BY_ONE,
            THREE_BY_FOUR
        }

        data class Badge(
            val isVisible: Boolean,
            val text: String?,
        )

        data class BulletPoints(
            val isVisible: Boolean,
            val items: List<Item>,
        ) {
            /**
             * iconColor is a resolved ARGB int and marginBottomPx is already in pixels. In
             * Sponsored, by contrast, the margin is a dimension resource resolved in the holder.
             */
            data class Item(
                @ColorInt val iconColor: Int,
                @Px val marginBottomPx: Int,
                val text: String,
            )
        }

        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?,
        ) {
            /**
             * Both values are resource ids that setTextWithIcon receives as they are.
             */
            data class Logo(
                @DrawableRes val drawableResId: Int,
                @DimenRes val heightResId: Int,
            )
        }

        data class Sponsored(
            val isLogoVisible: Boolean,
            val isTextVisible: Boolean,
            @DimenRes val logoMarginEndResId: Int,
            val logoUrl: String?,
            val text: String?,
        )

        data class Subtitle(
            val isVisible: Boolean,
            val text: String?,
        )

        data class Title(
            val text: String,
            @StyleRes val textAppearanceResId: Int,
        )

        /**
         * A null layout is still passed to setLayout, even when isVisible is true.
         */
        data class VideoDurationLabel(
            val isVisible: Boolean,
            val layout: VideoDurationLabelTextView.Layout?,
        )
    }
}
