/*
 * Builds a section header on a ConstraintLayout with a title, an optional logo and an action area
 * that holds two arrow images, a text call-to-action or nothing, and draws a filled left border
 * plus, for SECTION, a top border. Init reads XML attributes into the state fields and pushes them
 * onto the inflated binding, and public setters later change one field and reapply it. Changing
 * the action type clears the container and builds fresh views, so texts, enabled flags and click
 * listeners live in fields and are reattached. Appearance and section type choose styles and
 * tints, and onDraw uses section type and action type to place padding and borders.
 */
package ch.blick.news.blickUiComponents.sectionHeader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView.Companion.Defaults
import ch.blick.news.fr.R
import colors.tintListFor
import app.commenting.view.SectionHeaderViewBinding
import app.extensions.getDimensionPixelSizeOrNull
import app.extensions.getStringSafe
import app.extensions.loadImage
import app.extensions.orZero
import app.extensions.setThrottledClickListener
import app.extensions.wrapHyphenWithMarks

class SectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    enum class ActionType(val id: Int) {
        ARROWS(0), NONE(1), TEXT(2);

        companion object {
            /**
             * Unknown ids fall back to the default instead of throwing, so ActionType.fromId(7)
             * yields NONE, and the other two enums follow the same rule.
             */
            fun fromId(id: Int): ActionType = entries.firstOrNull { it.id == id }
                ?: Defaults.defaultActionType
        }
    }

    /**
     * Selects the light or dark styles for the title, the CTA text and the arrow tint, and any
     * unknown id gives LIGHT.
     */
    enum class Appearance(val id: Int) {
        DARK(0), LIGHT(1);

        companion object {
            fun fromId(id: Int): Appearance = entries.firstOrNull { it.id == id }
                ?: Defaults.defaultAppearance
        }
    }

    /**
     * SECTION gets a top border, top padding and its own title styles, while SUB_SECTION has no
     * top border and a vertically inset left border.
     */
    enum class SectionType(val id: Int) {
        SECTION(0), SUB_SECTION(1);

        companion object {
            fun fromId(id: Int): SectionType = entries.firstOrNull { it.id == id }
                ?: Defaults.defaultSectionType
        }
    }

    companion object {
        /**
         * Fallback values shared by the field initialisers, the attribute reads and the fromId
         * lookups.
         */
        object Defaults {
            val defaultActionType: ActionType = ActionType.NONE
            val defaultAppearance: Appearance = Appearance.LIGHT
            val defaultSectionType: SectionType = SectionType.SECTION
        }
    }

    /**
     * These three fields hold what the view currently shows, and setActionType, setAppearance and
     * setType compare against them to skip redundant work.
     */
    private var actionType: ActionType = Defaults.defaultActionType
    private var appearance: Appearance = Defaults.defaultAppearance
    private var sectionType: SectionType = Defaults.defaultSectionType

    /**
     * Feeds only the border paint when it is created, and stays 0, which equals Color.TRANSPARENT,
     * when no attributes are given.
     */
    private var borderColor: Int = 0

    /**
     * Kept so a CTA text view rebuilt by applyActionType receives the latest text.
     */
    private var ctaText: String? = null
    private var title: String? = null

    /**
     * Null until ARROWS has been applied at least once, so every use goes through a safe call.
     */
    private var arrowLeftView: ImageView? = null
    private var arrowRightView: ImageView? = null
    /**
     * Enabled flags outlive rebuilt views because createArrowLeftView and createArrowRightView
     * read them for each new ImageView.
     */
    private var arrowLeftEnabled: Boolean = true
    private var arrowRightEnabled: Boolean = true

    private var ctaTextView: TextView? = null

    /**
     * Inflated and attached during construction; declared before init, so the binding already
     * exists when init fills it.
     */
    private val binding: SectionHeaderViewBinding = SectionHeaderViewBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this,
        /* attachToParent = */ true
    )

    /**
     * Listeners are stored because the views they belong to are discarded and recreated whenever
     * the action type changes.
     */
    private var arrowLeftClickListener: OnClickListener? = null
    private var arrowRightClickListener: OnClickListener? = null
    private var ctaTextClickListener: OnClickListener? = null

    /**
     * Resolved on first use, which is the first onDraw, and orZero covers a dimension that
     * getDimensionPixelSizeOrNull cannot resolve.
     */
    private val borderPaddingStartLazy = lazy {
        orZero(
            context.getDimensionPixelSizeOrNull(R.dimen.section_header_border_padding_start)
        )
    }
    private val borderPaddingStartPx: Int by borderPaddingStartLazy

    private val borderPaddingTopLazy = lazy {
        orZero(
            context.getDimensionPixelSizeOrNull(R.dimen.section_header_border_padding_top)
        )
    }
    private val borderPaddingTopPx: Int by borderPaddingTopLazy

    /**
     * First touched by setBorderColor in init, after readAttributes, so the paint starts with the
     * colour from the attributes.
     */
    private val borderPaintLazy = lazy { createBorderPaint() }
    private val borderPaint: Paint by borderPaintLazy

    /**
     * Thickness of both borders: the width of the left border and the height of the top border.
     */
    private val borderWidthLazy = lazy {
        orZero(
            context.getDimensionPixelSizeOrNull(R.dimen.section_header_border_width)
        ).toFloat()
    }
    private val borderWidthPx by borderWidthLazy

    /**
     * The fields already hold the target values, so the apply methods are called directly, because
     * the public setters' equality checks would return early.
     */
    init {
        attrs?.let { readAttributes(it) }
        setBorderColor(borderColor)
        setTitle(title)
        // applyActionType runs before applyAppearance so a CTA text view already exists when its
        // text appearance is applied.
        applyActionType(actionType)
        applyAppearance(appearance, sectionType)
        // ViewGroups skip onDraw by default, and clearing this flag lets the border drawing run.
        setWillNotDraw(false)
    }

    /**
     * Creates the arrow left and arrow right views with their icons,
     * listeners and tint, and adds them to the container.
     */
    private fun addArrowViews() {
        // New views start without listeners or tint, so the stored listeners and the tint for the
        // current appearance are applied before the views are added.
        arrowLeftView = createArrowLeftView()
        arrowRightView = createArrowRightView()
        setOnArrowLeftClickListener(arrowLeftClickListener)
        setOnArrowRightClickListener(arrowRightClickListener)
        val tint = getArrowsColorRes(appearance)
        setArrowsTintList(tint)

        binding.sectionHeaderContainer.addView(
            arrowLeftView,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ),
        )
        binding.sectionHeaderContainer.addView(
            arrowRightView,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Creates the CTA text view with the current CTA text and adds it to the container.
     */
    private fun addCtaTextView() {
        val button = createCtaTextView()
        // Stored so applyAppearance and setCtaButtonText can reach this view later.
        ctaTextView = button
        binding.sectionHeaderContainer.addView(
            ctaTextView,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Applies the specified [actionType] to the CTA layout.
     *
     * The container is cleared first. If the provided [actionType] is [ActionType.ARROWS],
     * arrow buttons will be added to the layout; for [ActionType.TEXT] the CTA text view is added,
     * and for [ActionType.NONE] the container stays empty.
     */
    private fun applyActionType(actionType: ActionType) {
        // Clearing first means a switch from ARROWS to TEXT leaves no arrows behind, and the field
        // is updated only after the new views are in place.
        binding.sectionHeaderContainer.removeAllViews()
        when (actionType) {
            ActionType.ARROWS -> addArrowViews()
            ActionType.TEXT -> addCtaTextView()
            else -> Unit
        }
        this.actionType = actionType
    }

    /**
     * Applies the given [appearance] and [type] to the UI components.
     *
     * This method retrieves the text appearance resource for the section header title text
     * based on the provided [appearance] and [type] and applies it. It also updates the CTA text
     * appearance and, when arrows are shown, the tint list for the left and right arrow buttons.
     *
     * @param appearance The desired appearance to apply. Valid values include [Appearance.LIGHT] and [Appearance.DARK].
     * @param type The section type that selects the title text appearance.
     */
    private fun applyAppearance(appearance: Appearance, type: SectionType) {
        // Both fields are stored before styling, so later setAppearance and setType calls compare
        // against the values applied here.
        this.appearance = appearance
        this.sectionType = type
        val textAppearanceResId = getTitleAppearanceRes(appearance, type)
        binding.sectionHeaderTitleText.setTextAppearance(textAppearanceResId)
        val ctaButtonTextAppearanceResId = getCtaTextStyleRes(appearance)
        ctaTextView?.setTextAppearance(ctaButtonTextAppearanceResId)
        // For other types the arrows are not shown, and addArrowViews applies the tint whenever it
        // builds them.
        if (actionType == ActionType.ARROWS) {
            setArrowsTintList(getArrowsColorRes(appearance))
        }
        // onDraw depends on the section type, so a redraw is requested.
        invalidate()
    }

    /**
     * For SECTION this returns borderPaddingTopPx, and for SUB_SECTION it returns 0.
     */
    private fun topPaddingFor(isTopBorderVisible: Boolean): Int {
        return if (isTopBorderVisible) borderPaddingTopPx else 0
    }

    private fun showsTopBorder(type: SectionType) = when (type) {
        SectionType.SECTION -> true
        SectionType.SUB_SECTION -> false
    }

    private fun readAttributes(attrs: AttributeSet) {
        // The TypedArray is recycled in finally, so it is released even if a read throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SectionHeaderView)
        try {
            // Each enum attribute defaults to its Defaults id, and fromId maps any out-of-range
            // value back to that default.
            actionType = ActionType.fromId(
                id = typedArray.getInt(R.styleable.SectionHeaderView_sectionHeaderCtaButtonType, Defaults.defaultActionType.id)
            )
            appearance = Appearance.fromId(
                id = typedArray.getInt(R.styleable.SectionHeaderView_sectionHeaderAppearance, Defaults.defaultAppearance.id),
            )
            // A missing colour attribute gives a transparent border.
            borderColor = typedArray.getColor(R.styleable.SectionHeaderView_sectionHeaderBorderColor, Color.TRANSPARENT)
            ctaText = typedArray.getString(R.styleable.SectionHeaderView_sectionHeaderCtaText)
            title = typedArray.getString(R.styleable.SectionHeaderView_sectionHeaderTitle)
            sectionType = SectionType.fromId(
                id = typedArray.getInt(R.styleable.SectionHeaderView_sectionHeaderType, Defaults.defaultSectionType.id)
            )
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Sets the tint list for the left and right arrow views.
     *
     * @param colorResId The resource ID of the color to be used for tinting.
     * This color will be applied to both the left and right arrow views.
     */
    private fun setArrowsTintList(colorResId: Int) {
        // Both arrows receive the same colour state list built from the resource.
        arrowLeftView?.imageTintList = tintListFor(colorResId, context)
        arrowRightView?.imageTintList = tintListFor(colorResId, context)
    }

    private fun createArrowLeftView(): ImageView {
        return ImageView(context).apply {
            isEnabled = arrowLeftEnabled
            setImageResource(R.drawable.ic_arrow_left)
        }
    }

    private fun createArrowRightView(): ImageView {
        return ImageView(context).apply {
            isEnabled = arrowRightEnabled
            setImageResource(R.drawable.ic_arrow_right)
        }
    }

    private fun createBorderPaint(): Paint {
        return Paint().apply {
            color = borderColor
            style = Paint.Style.FILL
        }
    }

    /**
     * The appearance's style is passed as the default style resource, and the stored listener is
     * attached with throttling only when one exists.
     */
    private fun createCtaTextView(): TextView {
        val ctaTextStyle = getCtaTextStyleRes(appearance)
        val ctaTextView = TextView(context, null, 0, ctaTextStyle)
        ctaTextView.text = ctaText
        ctaTextClickListener?.let { ctaTextView.setThrottledClickListener(onClickListener = it) }
        return ctaTextView
    }

    @ColorRes
    private fun getArrowsColorRes(appearance: Appearance): Int {
        return when (appearance) {
            Appearance.LIGHT -> R.color.section_header_arrows_light_color
            Appearance.DARK -> R.color.section_header_arrows_dark_color
        }
    }

    @StyleRes
    private fun getCtaTextStyleRes(appearance: Appearance): Int {
        return when (appearance) {
            Appearance.LIGHT -> R.style.SectionHeaderCtaButtonTextStyle_Light
            Appearance.DARK -> R.style.SectionHeaderCtaButtonTextStyle_Dark
        }
    }

    @StyleRes
    private fun getTitleAppearanceRes(appearance: Appearance, type: SectionType): Int {
        // Covers four combinations: for example, SUB_SECTION with DARK selects
        // SubSectionHeaderTitleTextAppearance_Dark.
        return when (type) {
            SectionType.SECTION -> when (appearance) {
                Appearance.LIGHT -> R.style.SectionHeaderTitleTextAppearance_Light
                Appearance.DARK -> R.style.SectionHeaderTitleTextAppearance_Dark
            }

            SectionType.SUB_SECTION -> when (appearance) {
                Appearance.LIGHT -> R.style.SubSectionHeaderTitleTextAppearance_Light
                Appearance.DARK -> R.style.SubSectionHeaderTitleTextAppearance_Dark
            }
        }
    }

    /**
     * Returns the vertical inset of the left border, which is nonzero only when the top border is
     * hidden: a SUB_SECTION with ARROWS gets 20, one with TEXT or NONE gets 8, and a SECTION
     * always gets 0.
     */
    private fun getBorderOffset(actionType: ActionType, isOnlyLeftBorderVisible: Boolean): Float {
        return when {
            isOnlyLeftBorderVisible -> when (actionType) {
                ActionType.NONE -> 8f
                ActionType.TEXT -> 8f
                ActionType.ARROWS -> 20f
            }

            else -> 0f
        }
    }

    /**
     * True only for non-null, non-blank input, so a string of spaces counts as no logo.
     */
    private fun hasText(logoUrl: String?) = !logoUrl.isNullOrBlank()


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val topBorderVisible = showsTopBorder(sectionType)
        val paddingTop = topPaddingFor(topBorderVisible)
        // Padding is reset on every draw: the start padding always comes from the dimension, and
        // the top padding applies only to SECTION, so the content sits below the top border.
        setPadding(
            borderPaddingStartPx,
            paddingTop,
            0,
            0
        )

        // Without a top border, the left border is inset vertically by the offset on both ends
        val isOnlyMiddleBorderVisible = !topBorderVisible
        val offset = getBorderOffset(actionType, isOnlyMiddleBorderVisible)

        val topLeftX = 0f
        val topLeftY = offset
        val topRightX = borderWidthPx
        // Works out to height minus offset: with height 100 and offset 20 the left border spans y
        // 20 to 80, and with offset 0 it spans the full height.
        val topRightY = (height.toFloat() - 2 * offset) + offset

        canvas.drawRect(topLeftX, topLeftY, topRightX, topRightY, borderPaint)

        // The top border spans the full width with a thickness of borderWidthPx and overlaps the
        // top of the left border.
        if (topBorderVisible) {
            val topBorderLeftX = 0f
            val topBorderLeftY = 0f
            val topBorderRightX = width.toFloat()
            val topBorderRightY = borderWidthPx
            canvas.drawRect(
                topBorderLeftX,
                topBorderLeftY,
                topBorderRightX,
                topBorderRightY,
                borderPaint
            )
        }
    }


    fun setActionType(actionType: ActionType) {
        // Returns without doing anything when the type is unchanged, so existing views and their
        // listeners are not rebuilt.
        if (this.actionType == actionType) return
        applyActionType(actionType)
    }

    fun setAppearance(appearance: Appearance) {
        if (this.appearance == appearance) return
        applyAppearance(appearance, sectionType)
    }

    /**
     * The flag is stored for arrows created later and applied to the current left arrow if one
     * exists.
     */
    fun setArrowLeftEnabled(isEnabled: Boolean) {
        arrowLeftEnabled = isEnabled
        arrowLeftView?.isEnabled = isEnabled
    }

    fun setArrowRightEnabled(isEnabled: Boolean) {
        arrowRightEnabled = isEnabled
        arrowRightView?.isEnabled = isEnabled
    }

    /**
     * Changes only the paint's colour and then redraws.
     */
    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    /**
     * Stored for rebuilt CTA views and applied now if one exists.
     */
    fun setCtaButtonText(text: String?) {
        ctaText = text
        ctaTextView?.text = text
    }

    /**
     * The logo is hidden with GONE when logoUrl is null or blank, and loadImage is still called
     * with that value.
     */
    fun setLogo(logoUrl: String?) {
        binding.sectionHeaderLogoImage.apply {
            visibility = when (hasText(logoUrl)) {
                true -> VISIBLE
                else -> GONE
            }

            loadImage(
                url = logoUrl
            )
        }
    }

    /**
     * Stored so addArrowViews can reattach it, and passing null removes the current listener.
     */
    fun setOnArrowLeftClickListener(onClickListener: OnClickListener?) {
        arrowLeftView?.setOnClickListener(onClickListener)
        arrowLeftClickListener = onClickListener
    }

    fun setOnArrowRightClickListener(onClickListener: OnClickListener?) {
        arrowRightView?.setOnClickListener(onClickListener)
        arrowRightClickListener = onClickListener
    }

    /**
     * Unlike the arrows, the CTA uses throttled clicks, and the listener is stored for rebuilt
     * views.
     */
    fun setOnCtaButtonTextClickListener(onClickListener: OnClickListener?) {
        ctaTextClickListener = onClickListener
        ctaTextView?.setThrottledClickListener(onClickListener = onClickListener)
    }

    fun setOnLogoClickListenerWithThrottling(onClickListener: OnClickListener?) {
        binding.sectionHeaderLogoImage.setThrottledClickListener(onClickListener = onClickListener)
    }

    fun setOnTitleClickListener(onClickListener: OnClickListener?) {
        binding.sectionHeaderTitleText.setThrottledClickListener(onClickListener = onClickListener)
    }

    /**
     * A null title stays null, and any other text passes through wrapHyphenWithMarks before it is
     * stored and shown.
     */
    fun setTitle(title: String?) {
        this.title = title?.wrapHyphenWithMarks()
        binding.sectionHeaderTitleText.text = this.title
    }

    /**
     * If getStringSafe returns null, the title is set to an empty string.
     */
    fun setTitleResId(titleResId: Int) {
        setTitle(
            context.getStringSafe(titleResId) ?: ""
        )
    }

    /**
     * Restyles the title and redraws with the new type's borders and padding, keeping the current
     * appearance.
     */
    fun setType(type: SectionType) {
        if (this.sectionType == type) return
        applyAppearance(appearance, type)
    }
}
