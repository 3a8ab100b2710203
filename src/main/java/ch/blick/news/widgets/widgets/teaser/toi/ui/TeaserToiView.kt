/*
 * Renders a teaser card with an image, optional video player, catchword, title, subtitle, bullet
 * points, a badge and a footer area. bind casts the controller to TeaserToiPresenter, applies one
 * static Layout through bindLayout and hands the video player to playerView. It then subscribes to
 * four presenter streams (badge, footer, bottom gradient and image visibility), whose values
 * update the views as they arrive. Those subscriptions share one CompositeDisposable, which reload
 * and onRecycled clear. Positions change by rewriting ConstraintLayout params against the
 * guidelines and the overlay view.
 */
package ch.blick.news.widgets.widgets.teaser.toi.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.databinding.TeaserLabelBinding
import app.databinding.ToiSolvoLinBinding
import app.extensions.addTo
import app.extensions.getColorOrNull
import app.extensions.getDrawableOrNull
import app.extensions.loadImage
import app.extensions.setThrottledFunctionClickListener
import liveevent.LiveEventViewModel
import app.liveeventfactory.LiveEventViewFactory
import app.ui.util.setTextWithIcon
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

/**
 * View holder that keeps its presenter between bind and recycling; the footer and bullet
 * containers are filled at runtime and emptied again in onRecycled.
 */
class TeaserToiView(
    private val binding: TeaserLabelBinding,
) : WidgetViewHolder(binding.root), Reloadable {

    /**
     * Assigned only in bind; the subscribe helpers read it, so calling them before bind throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: TeaserToiPresenter

    /**
     * clear() rather than dispose() is used on it, so the same container accepts new subscriptions
     * on the next bind.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Describes the footer container. heightPx and isVisible size and show it, position re-anchors
     * it when non-null, and the concrete type decides which children are added.
     */
    interface FooterLayout {
        // Written straight into the container's layout height, so the presenter supplies a final
        // pixel value.
        val heightPx: Int
        // Null keeps whatever constraints the container had before, including those from an
        // earlier bind of a recycled holder.
        val position: FooterPosition?
        val isVisible: Boolean

        // Adds no children; only reserves the given height.
        data class PlaceHolder(
            override val heightPx: Int,
            override val isVisible: Boolean,
            override val position: FooterPosition?,
        ) : FooterLayout

        // The view model is passed to the injected factory and then bound to the created view.
        data class Sport(
            override val heightPx: Int,
            override val isVisible: Boolean,
            override val position: FooterPosition?,
            val daltaTixEventLargeViewModel: LiveEventViewModel,
        ) : FooterLayout

        // Each item becomes one inflated ToiSolvoLinBinding row; null items leave the container
        // empty.
        data class SolvoLin(
            override val heightPx: Int,
            override val isVisible: Boolean,
            val items: List<Item>?,
            override val position: FooterPosition?,
        ) : FooterLayout {
            /**
             * accentColor is a resolved color int, not a resource id, because it goes straight
             * into setTint, setBackgroundColor and setTextColor.
             */
            data class Item(
                val accentColor: Int,
                val formattedDate: String,
                val paddingBottomPx: Int,
                val title: String,
            )
        }

        // BELOW_MEDIA anchors the footer's top to the overlay's bottom; OVER_MEDIA_BOTTOM aligns
        // its bottom with the overlay's bottom. In each case the other constraint is cleared.
        enum class FooterPosition {
            BELOW_MEDIA,
            OVER_MEDIA_BOTTOM,
        }
    }

    /**
     * Static snapshot applied once per bind. Badge, footer, bottom gradient and image visibility
     * are not part of it and arrive through presenter streams.
     */
    data class Layout(
        val backgroundColorResId: Int,
        val bulletPoints: BulletPoints,
        val catchword: Catchword,
        val guidelineTopMarginPx: Int,
        val imageUrl: String,
        val isBarrierSpaceVisible: Boolean,
        val isGradientTopVisible: Boolean,
        val label: TeaserLabelView.Layout,
        val mediaRatio: MediaRatio,
        val pictureOverPicture: PictureOverPicture,
        val subtitle: Subtitle,
        val title: String,
        val video: Video,
        val videoDurationLabel: VideoDurationLabel,
    ) {
        /**
         * Items are added only when isVisible is true; otherwise the container stays empty and
         * hidden.
         */
        data class BulletPoints(
            val isVisible: Boolean,
            val items: List<Item>,
        ) {
            /**
             * iconRadiusPx, iconColor and textMarginStartPx feed BulletSpan's bullet radius, color
             * and gap between bullet and text; marginBottomPx separates consecutive bullets.
             */
            data class Item(
                val iconColor: Int,
                val iconRadiusPx: Int,
                val marginBottomPx: Int,
                val text: String,
                val textMarginStartPx: Int,
            )
        }

        /**
         * A null logo passes null icon id and height to setTextWithIcon.
         */
        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?,
        ) {
            data class Logo(
                val drawableResId: Int,
                val heightResId: Int,
            )
        }

        /**
         * Mapped to a height-from-width dimension ratio on overlayView: a 500px-wide overlay gets
         * 800px for FIVE_BY_EIGHT and 667px for THREE_BY_FOUR.
         */
        enum class MediaRatio {
            FIVE_BY_EIGHT,
            THREE_BY_FOUR,
        }

        /**
         * Drawn into playIcon; position picks the corner, and null keeps the previous corner
         * constraints.
         */
        data class PictureOverPicture(
            val imageUrl: String?,
            val isVisible: Boolean,
            val position: PictureOverPictureCorner?,
        ) {

            enum class PictureOverPictureCorner {
                BOTTOM_LEFT,
                BOTTOM_RIGHT,
                TOP_LEFT,
                TOP_RIGHT,
            }
        }

        /**
         * Null text empties the subtitle view.
         */
        data class Subtitle(
            val isVisible: Boolean,
            val text: String?,
        )

        /**
         * Null aspectRatio or availableArea leaves the player's earlier constraints untouched,
         * which on a recycled holder may come from a previous teaser.
         */
        data class Video(
            val aspectRatio: AspectRatio?,
            val availableArea: AvailableArea?,
            val isVisible: Boolean,
        ) {
            /**
             * UNSET pins the player's bottom to the overlay and drops the ratio; SIXTEEN_BY_NINE
             * frees the bottom and derives height from width, so 1600px wide gives 900px tall.
             */
            enum class AspectRatio {
                SIXTEEN_BY_NINE,
                UNSET,
            }

            /**
             * FULL_VIEW anchors top, start and end to the overlay; WITHIN_CONTENT anchors them to
             * the center and side guidelines.
             */
            enum class AvailableArea {
                FULL_VIEW,
                WITHIN_CONTENT,
            }
        }

        data class VideoDurationLabel(
            val isVisible: Boolean,
            val layout: VideoDurationLabelTextView.Layout?,
        )
    }

    /**
     * Resolved through Koin only on first access of solvoLinFactory, which happens when a Sport
     * footer is built.
     */
    private val solvoLinFactoryLazy: Lazy<LiveEventViewFactory> = org.koin.java.KoinJavaComponent.inject(LiveEventViewFactory::class.java)
    private val context: Context
        get() = binding.root.context

    private val bulletPointsContainer: ViewGroup
        get() = binding.labelContainer
    private val footerContainer: ViewGroup
        get() = binding.secondaryContainer
    private val playerView: TeaserToiPlayerView
        get() = binding.toiPlayerView
    private val solvoLinFactory: LiveEventViewFactory
        get() = solvoLinFactoryLazy.value

    /**
     * Subscriptions are cleared first so a late footer emission cannot refill the container after
     * it is emptied. Reloadable footer children are reloaded before removal, and the player loses
     * its view model.
     */
    override fun onRecycled() {
        disposables.clear()
        bulletPointsContainer.removeAllViews()
        clearFooterChildren()
        footerContainer.removeAllViews()
        playerView.detachViewModel()
    }

    /**
     * The cast throws ClassCastException for any other controller type. The static layout is
     * applied before the streams are subscribed, and all four subscriptions land in disposables.
     */
    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as TeaserToiPresenter

        val layout = viewModel.getSportLayout()
        bindLayout(layout)

        playerView.setViewModel(viewModel.getVideoPlayer())
        // Taps are throttled, so rapid repeats emit fewer open events.
        binding.root.setThrottledFunctionClickListener {
            viewModel.emitOpenEvent()
        }
        subscribeBadgeLayout()
        subscribeFooterLayout()
        subscribeGradientBottomBackground()
        subscribeImageVisible()
    }

    /**
     * Drops the stream subscriptions without re-subscribing, so badge, footer, gradient and image
     * visibility stay as last set until the next bind.
     */
    override fun reload() {
        disposables.clear()
        playerView.reload()
    }

    /**
     * Applies every Layout field; each setter writes its own views or params, and only playerView
     * is touched by more than one (ratio and anchors), on separate fields.
     */
    private fun bindLayout(layout: Layout) {
        setVideoLayout(layout.video)
        setMediaRatio(layout.mediaRatio)
        setBackgroundColor(layout.backgroundColorResId)
        setGuidelineTopMargin(layout.guidelineTopMarginPx)
        setCatchwordLayout(layout.catchword)
        setBulletPointsLayout(layout.bulletPoints)
        setImageUrl(layout.imageUrl)
        setPictureOverPictureLayout(layout.pictureOverPicture)
        setSubtitleLayout(layout.subtitle)
        setTitle(layout.title)
        setLabelLayout(layout.label)
        setSubtitlesBarrierVisible(layout.isBarrierSpaceVisible)
        setVideoDurationLabelLayout(layout.videoDurationLabel)
        setGradientTopVisible(layout.isGradientTopVisible)
    }

    /**
     * An unresolvable color id falls back to transparent instead of failing.
     */
    private fun setBackgroundColor(backgroundColorResId: Int) {
        binding.contentLayout.setBackgroundColor(
            binding.contentLayout.context.getColorOrNull(backgroundColorResId) ?: Color.TRANSPARENT,
        )
    }

    private fun setGradientTopVisible(isGradientTopVisible: Boolean) {
        binding.topSpacer.isVisible = isGradientTopVisible
    }

    private fun setVideoDurationLabelLayout(videoDurationLabel: Layout.VideoDurationLabel) {
        binding.durationLabel.apply {
            isVisible = videoDurationLabel.isVisible
            setLayout(videoDurationLabel.layout)
        }
    }

    private fun setVideoLayout(video: Layout.Video) {
        playerView.isVisible = video.isVisible
        video.aspectRatio?.let(::setVideoAspectRatio)
        video.availableArea?.let(::setVideoAvailableArea)
    }

    /**
     * Reassigning layoutParams after mutating them lets the view pick up the new ratio.
     */
    private fun setMediaRatio(mediaRatio: Layout.MediaRatio) {
        val mediaView = binding.overlayView
        // Only logs when the view is not inside a ConstraintLayout
        val layoutParams = mediaView.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams == null) {
            timber.log.Timber.d("Unable to update LayoutParams since the class is not matching: ${mediaView.layoutParams}")
        } else {
            layoutParams.dimensionRatio = when (mediaRatio) {
                Layout.MediaRatio.FIVE_BY_EIGHT -> "h,5:8"
                Layout.MediaRatio.THREE_BY_FOUR -> "h,3:4"
            }
            mediaView.layoutParams = layoutParams
        }
    }

    private fun setVideoAvailableArea(availableArea: Layout.Video.AvailableArea) = when (availableArea) {
        Layout.Video.AvailableArea.FULL_VIEW -> setVideoFullView()
        Layout.Video.AvailableArea.WITHIN_CONTENT -> setVideoWithinContent()
    }

    /**
     * Top follows centerGuideline, so setGuidelineTopMargin moves the player in this mode.
     */
    private fun setVideoWithinContent() = playerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
        topToTop = binding.centerGuideline.id
        startToStart = binding.startGuideline.id
        endToEnd = binding.endGuideline.id
    }

    /**
     * Binds the player to the overlay's edges so it spans the whole media area.
     */
    private fun setVideoFullView() = playerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
        topToTop = binding.overlayView.id
        startToStart = binding.overlayView.id
        endToEnd = binding.overlayView.id
    }

    private fun setVideoAspectRatio(aspectRatio: Layout.Video.AspectRatio) = playerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
        bottomToBottom = when (aspectRatio) {
            Layout.Video.AspectRatio.UNSET -> binding.overlayView.id
            Layout.Video.AspectRatio.SIXTEEN_BY_NINE -> ConstraintLayout.LayoutParams.UNSET
        }
        // A null ratio removes the ratio constraint, so UNSET sizes the player purely from its top
        // and bottom anchors.
        dimensionRatio = when (aspectRatio) {
            Layout.Video.AspectRatio.UNSET -> null
            Layout.Video.AspectRatio.SIXTEEN_BY_NINE -> "h,16:9"
        }
    }

    private fun setLabelLayout(label: TeaserLabelView.Layout) {
        binding.secondaryLabel.setLayout(label)
    }

    private fun setTitle(title: String) {
        binding.titleText.text = title
    }

    private fun setSubtitleLayout(subtitle: Layout.Subtitle) {
        binding.subtitleText.apply {
            isVisible = subtitle.isVisible
            text = subtitle.text
        }
    }

    /**
     * The image is loaded even when the picture is hidden. Without a position, the corner
     * constraints from an earlier bind remain.
     */
    private fun setPictureOverPictureLayout(pictureOverPicture: Layout.PictureOverPicture) {
        binding.playIcon.apply {
            isVisible = pictureOverPicture.isVisible
            loadImage(url = pictureOverPicture.imageUrl)
        }
        if (pictureOverPicture.position != null) {
            applyPictureOverPictureCorner(pictureOverPicture.position)
        }
    }

    private fun applyPictureOverPictureCorner(cornerPictureOverPicture: Layout.PictureOverPicture.PictureOverPictureCorner) = when (cornerPictureOverPicture) {
        Layout.PictureOverPicture.PictureOverPictureCorner.BOTTOM_LEFT -> setPictureOverPictureBottomLeft()
        Layout.PictureOverPicture.PictureOverPictureCorner.BOTTOM_RIGHT -> setPictureOverPictureBottomRight()
        Layout.PictureOverPicture.PictureOverPictureCorner.TOP_LEFT -> setPictureOverPictureTopLeft()
        Layout.PictureOverPicture.PictureOverPictureCorner.TOP_RIGHT -> setPictureOverPictureTopRight()
    }

    /**
     * Sits above durationLabel at the start guideline. Top and end are cleared so constraints left
     * from another corner cannot stretch or pull the icon.
     */
    private fun setPictureOverPictureBottomLeft() = binding.playIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
        bottomToTop = binding.durationLabel.id
        endToEnd = ConstraintLayout.LayoutParams.UNSET
        startToStart = binding.startGuideline.id
        topToTop = ConstraintLayout.LayoutParams.UNSET
    }

    private fun setPictureOverPictureBottomRight() = binding.playIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
        bottomToTop = binding.durationLabel.id
        endToEnd = binding.endGuideline.id
        startToStart = ConstraintLayout.LayoutParams.UNSET
        topToTop = ConstraintLayout.LayoutParams.UNSET
    }

    /**
     * Top corners hang from centerGuideline, so they follow setGuidelineTopMargin; bottom and
     * opposite-side constraints are cleared.
     */
    private fun setPictureOverPictureTopLeft() = binding.playIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
        bottomToTop = ConstraintLayout.LayoutParams.UNSET
        endToEnd = ConstraintLayout.LayoutParams.UNSET
        startToStart = binding.startGuideline.id
        topToTop = binding.centerGuideline.id
    }

    private fun setPictureOverPictureTopRight() = binding.playIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
        bottomToTop = ConstraintLayout.LayoutParams.UNSET
        endToEnd = binding.endGuideline.id
        startToStart = ConstraintLayout.LayoutParams.UNSET
        topToTop = binding.centerGuideline.id
    }

    private fun setImageUrl(imageUrl: String) {
        binding.imageView.loadImage(url = imageUrl)
    }

    /**
     * Visibility and content are set independently, so text and icon are still assigned when the
     * catchword is hidden.
     */
    private fun setCatchwordLayout(catchword: Layout.Catchword) {
        binding.catchwordText.apply {
            val iconHeight = catchword.logo?.heightResId
            val iconResId = catchword.logo?.drawableResId
            isVisible = catchword.isVisible
            setTextWithIcon(catchword.text, iconResId, iconHeight)
        }
    }

    /**
     * guideBegin is the guideline's offset from the layout's start edge. A value of 120 places
     * centerGuideline 120px down, shifting the within-content video and the top-corner pictures
     * with it.
     */
    private fun setGuidelineTopMargin(marginTopPx: Int) {
        val guideline = binding.centerGuideline
        val layoutParams = guideline.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams == null) {
            timber.log.Timber.d("Unable to update LayoutParams since the class is not matching: ${guideline.layoutParams}")
        } else {
            layoutParams.guideBegin = marginTopPx
            guideline.layoutParams = layoutParams
        }
    }

    private fun setSubtitlesBarrierVisible(isBarrierSpaceVisible: Boolean) {
        binding.spacer.isVisible = isBarrierSpaceVisible
    }

    /**
     * Fed by the badge stream and written to teaserLabel, while the static label from Layout goes
     * to secondaryLabel.
     */
    private fun setBadgeLayout(layout: TeaserLabelView.Layout) {
        binding.teaserLabel.setLayout(layout)
    }

    /**
     * The container is emptied before items are appended, so binding again without recycling
     * replaces the bullets.
     */
    private fun setBulletPointsLayout(bulletPoints: Layout.BulletPoints) {
        bulletPointsContainer.removeAllViews()
        // Hidden bullets leave the container both empty and gone, so it takes no space.
        bulletPointsContainer.isVisible = bulletPoints.isVisible
        if (bulletPoints.isVisible) {
            addBulletPoints(bulletPoints.items)
        }
    }

    /**
     * Each bullet becomes its own TextView; the bottom margin from the item spaces it from the
     * next one.
     */
    private fun addBulletPoints(items: List<Layout.BulletPoints.Item>) {
        items.forEach { item ->
            val textView = createBulletTextView(item)
            val layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                bottomMargin = item.marginBottomPx
            }
            bulletPointsContainer.addView(textView, layoutParams)
        }
    }

    /**
     * The four-argument constructor applies the bullet text style as default style resource
     * without a theme attribute.
     */
    private fun createBulletTextView(item: Layout.BulletPoints.Item): TextView = TextView(context, null, 0, R.style.TeaserToiBulletPointTextStyle).apply {
        text = createBulletSpan(item)
    }

    /**
     * The span covers the whole string, e.g. 0..12 for a 12-character text, so one bullet is drawn
     * before its first line and the gap indents every line.
     */
    private fun createBulletSpan(item: Layout.BulletPoints.Item): Spannable = SpannableString(item.text).apply {
        val bulletSpan = BulletSpan(item.textMarginStartPx, item.iconColor, item.iconRadiusPx)
        setSpan(bulletSpan, 0, item.text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Each emission rebuilds the footer: old children are reloaded and removed, the container is
     * resized and shown or hidden, and then the new type's views are added.
     */
    private fun setFooterLayout(footer: FooterLayout) {
        clearFooterChildren()

        footerContainer.apply {
            isVisible = footer.isVisible
            updateLayoutParams {
                height = footer.heightPx
            }
        }

        // A SolvoLin with null items leaves the container empty but still sized and visible as
        // requested. PlaceHolder only reserves space.
        when (footer) {
            is FooterLayout.SolvoLin -> footer.items?.let(::addSolvoLinItems)
            is FooterLayout.PlaceHolder -> Unit
            is FooterLayout.Sport -> {
                // The factory receives footerContainer as parent so the created view can get
                // matching layout params before it is added.
                val sportView = createDaltaTixEventView(footerContainer, footer.daltaTixEventLargeViewModel)
                footerContainer.addView(sportView)
            }
        }

        // Anchoring happens after the children are added; null keeps the current anchors.
        footer.position?.let(::setFooterPosition)
    }

    /**
     * Works on the same view as footerContainer, which is binding.secondaryContainer.
     */
    private fun setFooterPosition(position: FooterLayout.FooterPosition) {
        val footerView = binding.secondaryContainer
        val layoutParams = footerView.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams == null) {
            timber.log.Timber.d("Unable to update LayoutParams since the class is not matching: ${footerView.layoutParams}")
        } else {
            layoutParams.bottomToBottom = when (position) {
                FooterLayout.FooterPosition.BELOW_MEDIA -> ConstraintLayout.LayoutParams.UNSET
                FooterLayout.FooterPosition.OVER_MEDIA_BOTTOM -> binding.overlayView.id
            }
            layoutParams.topToBottom = when (position) {
                FooterLayout.FooterPosition.BELOW_MEDIA -> binding.overlayView.id
                FooterLayout.FooterPosition.OVER_MEDIA_BOTTOM -> ConstraintLayout.LayoutParams.UNSET
            }
            footerView.layoutParams = layoutParams
        }
    }

    /**
     * Rows are stacked in list order; an empty list adds nothing.
     */
    private fun addSolvoLinItems(items: List<FooterLayout.SolvoLin.Item>) {
        items.forEach { item ->
            val itemView = createSolvoLinItemView(item)
            footerContainer.addView(itemView)
        }
    }

    /**
     * Inflating with the container as parent but without attaching gives the root params matching
     * the footer container. addSolvoLinItems adds it afterwards.
     */
    private fun createSolvoLinItemView(item: FooterLayout.SolvoLin.Item): View {
        val layoutInflater = LayoutInflater.from(context)
        val itemBinding = ToiSolvoLinBinding.inflate(
            layoutInflater,
            footerContainer,
            false,
        ).apply { setLayout(layout = item) }
        return itemBinding.root
    }

    /**
     * The view is bound to the view model before it is returned, so it is populated when added to
     * the footer.
     */
    private fun createDaltaTixEventView(
        parent: ViewGroup,
        daltaTixEventLargeViewModel: LiveEventViewModel,
    ): View {
        val ticker = solvoLinFactory.create(context, parent, daltaTixEventLargeViewModel)
        ticker.bind(daltaTixEventLargeViewModel)
        return ticker.view
    }

    /**
     * Reloadable children get reload() before removal, letting them reset their own work while
     * still attached.
     */
    private fun clearFooterChildren() {
        // child views of the footer container
        footerContainer.children
            .filterIsInstance<Reloadable>()
            .forEach(Reloadable::reload)
        footerContainer.removeAllViews()
    }

    /**
     * Errors are logged, and under RxJava rules they end this subscription until the next bind.
     */
    private fun subscribeGradientBottomBackground() {
        viewModel.observeGradientBackgroundResId()
            .subscribe(::setGradientBottomBackground, timber.log.Timber::e)
            .addTo(disposables)
    }

    /**
     * An unresolvable id sets a null background, which clears any previous gradient.
     */
    private fun setGradientBottomBackground(drawableResId: Int) {
        binding.bottomSpacer.background = binding.bottomSpacer.context.getDrawableOrNull(drawableResId)
    }

    private fun subscribeImageVisible() {
        viewModel.observeImageVisibility()
            .subscribe(::setImageVisible, timber.log.Timber::e)
            .addTo(disposables)
    }

    private fun setImageVisible(isVisible: Boolean) {
        binding.imageView.isVisible = isVisible
    }

    /**
     * Every footer value goes through setFooterLayout, which replaces all footer children.
     */
    private fun subscribeFooterLayout() {
        viewModel.observeFooterLayout()
            .subscribe(::setFooterLayout, timber.log.Timber::e)
            .addTo(disposables)
    }

    /**
     * Badge updates replace the teaserLabel layout each time a value arrives.
     */
    private fun subscribeBadgeLayout() {
        viewModel.observeBadgeLayout()
            .subscribe(::setBadgeLayout, timber.log.Timber::e)
            .addTo(disposables)
    }

    companion object {
        /**
         * Fills one footer row: the accent color tints the circle, the line and the date text.
         */
        private fun ToiSolvoLinBinding.setLayout(layout: FooterLayout.SolvoLin.Item) {
            circleView.background.setTint(layout.accentColor)
            lineView.setBackgroundColor(layout.accentColor)
            dateText.apply {
                text = layout.formattedDate
                setTextColor(layout.accentColor)
            }
            titleText.apply {
                // setPadding also resets the other three paddings to zero, leaving only the bottom
                // spacing from the item.
                setPadding(0, 0, 0, layout.paddingBottomPx)
                text = layout.title
            }
        }
    }
}
