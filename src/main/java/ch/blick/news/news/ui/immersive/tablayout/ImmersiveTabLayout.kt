/*
 * Horizontally scrolling strip of tab titles that emits a click event per tab and tints itself
 * between two color sets. setTabs rebuilds the title TextViews inside the scroll view's container.
 * setTransparency blends the arrows, background and titles by one fraction and stores it so later
 * tabs get the same tint. Clicks flow into a subject exposed by getEvents. Scroll changes, plus a
 * posted check after setTabs, show each arrow only while there is more content in its direction,
 * and the arrows scroll by about one viewport.
 */
package ch.blick.news.news.ui.immersive.tablayout

import actions2.Action
import android.animation.ArgbEvaluator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import ch.blick.news.fr.R
import app.databinding2.ImmersiveTabLayoutBinding
import app.extensions.getColorOrZero
import app.extensions.getDimensionPixelSizeOrNull
import app.extensions.orZero
import app.extensions.setThrottledFunctionClickListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * defStyleRes is read only by the first init block's attribute lookup; the superclass receives
 * just attrs and defStyleAttr.
 */
class ImmersiveTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.ImmersiveTabLayoutRootContainerStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // ConstraintLayout 1.1.3, the one served, takes no style resource, so the container style's
        // background and padding are applied here.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background, android.R.attr.padding), defStyleAttr, defStyleRes).apply {
            background = getDrawable(0)
            // Indices 0 and 1 follow the order of the attribute array; one padding value is used
            // for all four sides, or 0 when the style sets none.
            getDimensionPixelSize(1, 0).let { setPadding(it, it, it, it) }
            recycle()
        }
    }

    /**
     * Endpoint colors for the blend: at fraction 0 the ...On values apply, and at 1 the ...Off
     * values apply.
     */
    data class Colors(
        val arrowsColorTransparencyOff: Int,
        val arrowsColorTransparencyOn: Int,
        val backgroundColorTransparencyOff: Int,
        val backgroundColorTransparencyOn: Int,
        val textColorTransparencyOff: Int,
        val textColorTransparencyOn: Int
    )

    /**
     * tag is never read here; it travels back unchanged inside the click event so the subscriber
     * can tell which tab was clicked.
     */
    data class Tab(
        val tag: Any?,
        val title: String
    )

    sealed interface Event : Action

    data class ImmersiveTabLayoutTabClickEvent(
        val tab: Tab
    ) : Event

    private val argbEvaluator: ArgbEvaluator by lazy { ArgbEvaluator() }

    /**
     * Last fraction passed to setTransparency; setTabs reuses it to tint newly created titles.
     */
    private var transparency: Float = 0f

    private val binding: ImmersiveTabLayoutBinding = ImmersiveTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val colors: Colors by lazy { createColors() }

    private val eventsSubject: Subject<Event> by lazy { PublishSubject.create<Event>() }

    private val tabsSpacePx: Int by lazy {
        // Falls back to 0 when the dimension is missing, which gives no gap between tabs and a
        // scroll step equal to the full width.
        context.getDimensionPixelSizeOrNull(R.dimen.immersive_tab_layout_tabs_space).orZero()
    }

    /**
     * Kotlin runs initializers and init blocks in source order, so this block must come after
     * binding is inflated, because every view it touches comes from binding.
     */
    init {
        scrollView.setOnScrollChangeListener(createScrollListener())
        arrowLeft.setOnClickListener { scrollLeft() }
        arrowRight.setOnClickListener { scrollRight() }
        // Applies the starting fraction 0, so the view begins in the transparency-on colors; this
        // first call also loads colors and replaces the style background with a plain color.
        setTransparency(transparency)
    }

    private fun createColors(): Colors =
        Colors(
            arrowsColorTransparencyOff = context.getColorOrZero(R.color.immersive_tab_layout_transparency_off_arrows_color),
            arrowsColorTransparencyOn = context.getColorOrZero(R.color.immersive_tab_layout_transparency_on_arrows_color),
            backgroundColorTransparencyOff = context.getColorOrZero(R.color.immersive_tab_layout_transparency_off_background_color),
            backgroundColorTransparencyOn = context.getColorOrZero(R.color.immersive_tab_layout_transparency_on_background_color),
            textColorTransparencyOff = context.getColorOrZero(R.color.immersive_tab_layout_transparency_off_text_color),
            textColorTransparencyOn = context.getColorOrZero(R.color.immersive_tab_layout_transparency_on_text_color)
        )

    private fun createScrollListener(): View.OnScrollChangeListener {
        return OnScrollChangeListener { _, scrollX, _, _, _ -> updateArrowVisibility(scrollX = scrollX) }
    }

    private fun createTabTitleView(tab: Tab): TextView {
        return TextView(
            context,
            null,
            0,
            R.style.ImmersiveTabLayoutTabTitleTextStyle
        ).apply {
            text = tab.title
            setThrottledFunctionClickListener { onTabClick(tab = tab) }
        }
    }

    private fun createTabLayoutParams(isFirstTab: Boolean): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            /* width = */ LayoutParams.WRAP_CONTENT,
            /* height = */ LayoutParams.WRAP_CONTENT
        ).apply {
            // Space goes before every tab except the first, so gaps fall only between tabs; three
            // tabs get two gaps.
            marginStart = if (isFirstTab) 0 else tabsSpacePx
        }
    }

    private fun isFirstTab(index: Int): Boolean =
        index == 0

    private fun isScrolledToEnd(scrollX: Int): Boolean {
        val childCount = scrollView.childCount
        // With no content there is nothing to scroll to, so the right arrow is hidden.
        if (childCount == 0) return true
        // The end counts as reached once the last child's right edge fits in the visible range:
        // with a right edge of 1500 and a width of 1000, scrollX 500 is the end and 499 is not.
        val lastChild = scrollView.getChildAt(scrollView.childCount - 1)
        return lastChild.right <= scrollView.width + scrollX
    }

    private fun isScrolledToStart(scrollX: Int): Boolean =
        scrollX <= 0

    private fun onTabClick(tab: Tab) {
        // A PublishSubject delivers only to current subscribers, so clicks made before anyone
        // subscribes are lost.
        eventsSubject.onNext(ImmersiveTabLayoutTabClickEvent(tab = tab))
    }

    private fun scrollLeft() {
        scrollView.smoothScrollBy(-smoothScrollDistance, 0)
    }

    private fun scrollRight() {
        scrollView.smoothScrollBy(smoothScrollDistance, 0)
    }

    private fun updateArrowVisibility(scrollX: Int) {
        // INVISIBLE rather than GONE keeps each arrow's space reserved while it toggles.
        arrowLeft.visibility = if (isScrolledToStart(scrollX = scrollX)) View.INVISIBLE else View.VISIBLE
        arrowRight.visibility = if (isScrolledToEnd(scrollX = scrollX)) View.INVISIBLE else View.VISIBLE
    }

    private val arrowLeft: ImageView
        get() = binding.immersiveTabLayoutArrowLeftImage

    private val arrowRight: ImageView
        get() = binding.immersiveTabLayoutArrowRightImage

    private val scrollView: HorizontalScrollView
        get() = binding.immersiveTabLayoutHorizontalScrollView

    private val smoothScrollDistance: Int
        get() = scrollView.width - tabsSpacePx * 2

    private val tabsContainer: ViewGroup
        get() = binding.immersiveTabLayoutTabsContainerLinearLayout

    private fun setArrowsColor(alpha: Float) {
        // ArgbEvaluator interpolates each ARGB channel from the On color at 0 to the Off color at
        // 1.
        val color = argbEvaluator.evaluate(
            alpha,
            colors.arrowsColorTransparencyOn,
            colors.arrowsColorTransparencyOff
        ) as Int
        arrowLeft.setColorFilter(color)
        arrowRight.setColorFilter(color)
    }

    private fun setTabLayoutBackgroundColor(alpha: Float) {
        val color = argbEvaluator.evaluate(
            alpha,
            colors.backgroundColorTransparencyOn,
            colors.backgroundColorTransparencyOff
        ) as Int
        setBackgroundColor(color)
    }

    private fun setTabsTitleColor(alpha: Float) {
        val color = argbEvaluator.evaluate(
            alpha,
            colors.textColorTransparencyOn,
            colors.textColorTransparencyOff
        ) as Int
        // Only TextView children are tinted, so titles added later need the call in setTabs.
        tabsContainer.children
            .filterIsInstance<TextView>()
            .forEach { it.setTextColor(color) }
    }

    /**
     * hide() returns a plain Observable, so callers can subscribe but cannot push events.
     */
    fun getEvents(): Observable<Event> = eventsSubject.hide()

    fun setTabs(tabs: List<Tab>) {
        // Old titles are discarded, so a second call replaces the tabs rather than appending to
        // them.
        tabsContainer.removeAllViews()

        tabs.map { tab -> createTabTitleView(tab = tab) }
            .forEachIndexed { index, view ->
                val layoutParams = createTabLayoutParams(isFirstTab = isFirstTab(index = index))

                tabsContainer.addView(view, layoutParams)
            }

        // New TextViews start with their style's text color, so the stored fraction is applied
        // again to match the rest of the view.
        setTabsTitleColor(alpha = transparency)

        // Posted so the check runs later, giving the new titles a chance to be measured; the
        // scroll listener would not fire here because the offset has not changed.
        post { updateArrowVisibility(scrollX = scrollView.scrollX) }
    }

    // Blends arrows, background and titles between the "transparency on" and "transparency off" colors.
    fun setTransparency(alpha: Float) {
        // Stored first so that setTabs can tint later titles with the same fraction.
        transparency = alpha
        setArrowsColor(alpha = alpha)
        setTabLayoutBackgroundColor(alpha = alpha)
        setTabsTitleColor(alpha = alpha)
    }
}
